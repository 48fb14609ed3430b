/*
 * Shows a grid of LoginInfo items, each with an avatar loaded asynchronously, and lets the user
 * toggle selection by tapping the avatar. SelectClickListener keeps the selection state in step
 * across three places: each item's rememberMe flag, the mobile keys in selectedKeys, and
 * selectedCount, which counts picks made on this page. Together with pickedList, which holds
 * earlier picks, the total is capped at nine. A tap past the cap sends a message to handler, and
 * every count change goes to the optional OnSelectCountListener.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.ImageCallback;
import com.pelvato.Seller.Util.ImageLoader;
import com.pelvato.Seller.model.LoginInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class GoodsSelectAdapter extends BaseAdapter
{
    
    /**
     * Tag used by ImageLoadCallback when logging.
     */
    final String logTag = this.getClass().getSimpleName();
    
    Activity activity;
    
    List goods;
    
    Handler handler;
    
    ImageLoader imageLoader;
    
    /**
     * May stay null; SelectClickListener checks it before each call.
     */
    OnSelectCountListener countListener = null;
    
    public GoodsSelectAdapter(Activity activity, List goods, Handler handler,
                              ArrayList pickedList, LinkedHashSet selectedKeys)
    {
        super();
        this.activity = activity;
        this.goods = goods;
        imageLoader = new ImageLoader(activity);
        this.handler = handler;
        // Must not be null, because SelectClickListener reads its size on every tap.
        this.pickedList = pickedList;
        
        // A null set is replaced with an empty one, so selectedKeys is non-null after
        // construction.
        if (selectedKeys == null)
            this.selectedKeys = new LinkedHashSet();
        else
            this.selectedKeys = selectedKeys;
    }
    
    /**
     * Counts only selections made through this adapter, starting at 0; earlier picks are counted
     * through pickedList instead.
     */
    int selectedCount = 0;
    
    public final void setCountListener(OnSelectCountListener listener)
    {
        countListener = listener;
    }
    
    @Override
    public final int getCount()
    {
        return goods != null ? goods.size() : 0;
    }
    
    @Override
    public final Object getItem(int position)
    {
        // Returns null for every position.
        return null;
    }
    
    @Override
    public final long getItemId(int position)
    {
        return position;
    }
    
    /* 之前已选择的项，与本页选择数合计不超过9个 */
    ArrayList pickedList;
    
    /* 已选择项的key */
    public LinkedHashSet selectedKeys;
    
    ImageCallback imageCallback = new ImageLoadCallback(this);
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        
        GoodsViewHolder3 holder;
        if (convertView == null)
        {
            holder = new GoodsViewHolder3(this);
            
            convertView = View.inflate(activity, R.layout.employee_select_item, null);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.employee_icon);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            holder.selectedFrame = (TextView) convertView.findViewById(R.id.avatar_selected_frame);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GoodsViewHolder3) convertView.getTag();
        }
        
        // The list items are cast to LoginInfo. mobile serves as the selection key and the image
        // tag, and rememberMe serves as the selected flag.
        LoginInfo goods = (LoginInfo) this.goods.get(position);
        
        //用于校验
        holder.thumbView.setTag(goods.mobile);
        // The default avatar is set first so a recycled row does not show the previous item's
        // image while the load runs; ImageLoadCallback applies the bitmap only while the view's
        // tag still equals this row's mobile.
        holder.thumbView.setImageResource(R.drawable.default_employee_avatar);
        imageLoader.display(holder.thumbView, goods.token, goods.mobile, imageCallback);
        // rememberMe decides the first look, but the block below then overrides it from membership
        // in selectedKeys.
        if (goods.rememberMe)
        {
            holder.checkIcon.setImageResource(R.drawable.avatar_selected);
            holder.selectedFrame.setBackgroundResource(R.drawable.avatar_selected_frame);
        }
        else
        {
            holder.checkIcon.setImageResource(-1);
            holder.selectedFrame.setBackgroundColor(Color.TRANSPARENT);
        }
        
        /* 设置已选择的 */
        if (selectedKeys != null)
        {
            String key = goods.mobile;
            
            if (!selectedKeys.contains(key))
            {
                holder.checkIcon.setImageResource(-1);
                holder.selectedFrame.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
                holder.checkIcon.setImageResource(R.drawable.avatar_selected);
                holder.selectedFrame.setBackgroundResource(R.drawable.avatar_selected_frame);
            }
        }
        
        // A new listener is attached on each bind so the click acts on the item and holder of the
        // current position.
        holder.thumbView.setOnClickListener(new SelectClickListener(this,
                                                                    position,
                                                                    goods,
                                                                    holder));
        
        return convertView;
    }
    
}
