/*
 * Lists upload history records, one StatsSnapshot per row, showing the upload time and the counts
 * of total, succeeded and failed goods. Snapshot fields map by position: sum is shown as the time
 * in milliseconds, maxValue as the total, count as the successes and minValue as the failures.
 * setItems replaces the list without refreshing, so the caller must call notifyDataSetChanged.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 上传历史记录Adapter
 */
public final class UploadHistoryAdapter extends BaseAdapter
{
    
    private ArrayList items;
    
    private LayoutInflater inflater;
    
    private StatsSnapshot getRecord(int position)
    {
        // Null only when no list has been set.
        return items == null ? null : (StatsSnapshot) items.get(position);
    }
    
    public UploadHistoryAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
    }
    
    public final void setItems(ArrayList items)
    {
        this.items = items;
    }
    
    @Override
    public final int getCount()
    {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return getRecord(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // The id is the record's totalBytes, or -1 with no list; records with equal totalBytes
        // share an id.
        return items == null ? -1 : ((StatsSnapshot) items.get(position)).totalBytes;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        
        UploadHistoryViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.history_list_item, null);
            holder = new UploadHistoryViewHolder(this);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        }
        else
        {
            holder = (UploadHistoryViewHolder) convertView.getTag();
        }
        
        StatsSnapshot stats = getRecord(position);
        
        /**
         * 设置上传时间
         */
        long currentTime = stats.sum;
        
        // A time of 0 shows the unknown-time text instead of a 1970 date.
        if (currentTime != 0)
        {
            holder.timeView.setText(StringUtil.formatDate(new Date(currentTime)));
        }
        else
        {
            holder.timeView.setText("未知时间");
        }
        
        /**
         * 设置上传统计信息
         */
        holder.countView.setText("共" + stats.maxValue + "条商品，" + "成功上传" + stats.count + "条商品，" + "失败上传"
            + stats.minValue + "条商品");
        
        return convertView;
    }
    
}
