/*
 * Shows receipts order log entries, one row each with a formatted creation time and a text block
 * built from the entry's changed status, remark and operator. The status and operator lines appear
 * only when those fields are non-empty, while the remark line is always added and falls back to 空.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderLogDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class ReceiptsOrderLogAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList items;

    public ReceiptsOrderLogAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(c);
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getLog(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives -1 when no list is set, the element is null, or its id is null; otherwise the log
        // id.
        return items == null ? -1 : (items.get(position) == null ? -1
                : (((ReceiptsOrderLogDTO) items.get(position)).getId() == null ? -1
                : ((ReceiptsOrderLogDTO) items.get(position)).getId()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiptsOrderLogViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_log_item, null);
            viewHolder = new ReceiptsOrderLogViewHolder();
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.item_content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReceiptsOrderLogViewHolder) convertView.getTag();
        }

        ReceiptsOrderLogDTO log = this.getLog(position);
        //时间
        if (log.getCreatedTime() != null) {
            viewHolder.timeView.setText(StringUtil
                    .formatTime(log.getCreatedTime()));
        }

        String changedStatus = log.getChangedStatus();
        String remark = log.getRemark();
        String name = log.getOperator();

        // Example: with a status, an empty remark and no operator, the text is two lines, 交易状态 :
        // followed by the status, then 备注: 空. With no status the text starts with a newline,
        // because the remark line always begins with one.
        StringBuffer s = new StringBuffer();
        if (!StringUtil.isEmpty(changedStatus)) {
            s.append("交易状态 : " + changedStatus);
        }
        if (!StringUtil.isEmpty(remark)) {
            s.append("\n备注: " + remark);
        } else {
            s.append("\n备注: " + "空");
        }
        if (!StringUtil.isEmpty(name)) {
            s.append("\n操作人 : " + name);
        }

        if (!StringUtil.isEmpty(s.toString())) {
            viewHolder.contentView.setText(s.toString());
        }
        return convertView;
    }

    /**
     * Casts without checking, so the list must hold only ReceiptsOrderLogDTO; returns null when no
     * list is set.
     */
    private ReceiptsOrderLogDTO getLog(int position) {
        return items == null ? null : (ReceiptsOrderLogDTO) items.get(position);
    }

}
