/*
 * Toggles one goods item's selection when its avatar is tapped. It keeps rememberMe, the row's
 * icons, selectedCount and selectedKeys in step, and it enforces the nine-item cap across
 * pickedList and this page.
 */
package com.pelvato.Seller.Adapters;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.pelvato.Seller.R;
import com.pelvato.Seller.model.LoginInfo;

final class SelectClickListener implements View.OnClickListener
{
    
    final GoodsSelectAdapter adapter;
    
    final int position;
    
    final LoginInfo goods;
    
    final GoodsViewHolder3 holder;
    
    SelectClickListener(GoodsSelectAdapter adapter, int position, LoginInfo goods,
                        GoodsViewHolder3 holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.goods = goods;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view)
    {
        // The key comes from the adapter's list at the bound position, not from the goods field.
        String key = ((LoginInfo) adapter.goods.get(position)).mobile;
        
        // Below the cap any toggle is allowed: with 4 earlier picks and 4 on this page, 8 < 9, so
        // a fifth can be added.
        if (adapter.pickedList.size() + adapter.selectedCount < 9)
        {
            boolean isSelected = false;
            
            goods.rememberMe = !goods.rememberMe;
            if (goods.rememberMe)
            {
                isSelected = true;
            }
            if (isSelected)
            {
                holder.checkIcon.setImageResource(R.drawable.avatar_selected);
                holder.selectedFrame.setBackgroundResource(R.drawable.avatar_selected_frame);
                // The listener runs before selectedKeys changes, so it sees the new count but the
                // old key set; the same order holds in the deselect branch.
                adapter.selectedCount++;
                if (adapter.countListener != null)
                    adapter.countListener.onCountChanged(adapter.selectedCount);
                
                adapter.selectedKeys.add(key);
            }
            else if (!isSelected)
            {
                holder.checkIcon.setImageResource(-1);
                holder.selectedFrame.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedCount--;
                if (adapter.countListener != null)
                    adapter.countListener.onCountChanged(adapter.selectedCount);
                
                adapter.selectedKeys.remove(key);
            }
        }
        else
        {
            // At the cap, for example 4 earlier picks plus 5 here, only deselecting works, and the
            // conditional below sets rememberMe to false because it was true.
            if (adapter.pickedList.size() + adapter.selectedCount >= 9)
            {
                if (goods.rememberMe)
                {
                    goods.rememberMe = !goods.rememberMe ? true : false;
                    holder.checkIcon.setImageResource(-1);
                    holder.selectedFrame.setBackgroundColor(Color.TRANSPARENT);
                    adapter.selectedCount--;
                    if (adapter.countListener != null)
                        adapter.countListener.onCountChanged(adapter.selectedCount);
                    adapter.selectedKeys.remove(key);
                }
                else
                {
                    // Tapping an unselected item at the cap changes no state and sends message
                    // what 0 to the adapter's handler.
                    Message.obtain(adapter.handler, 0).sendToTarget();
                }
            }
        }
        
    }
    
}
