/*
 * Caches the child views of one customer_item row for CustomerAdapter2, which stores it as the
 * view tag so recycled rows skip findViewById.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class CustomerViewHolder2
{
    
    final CustomerAdapter2 adapter;
    
    CustomerViewHolder2(CustomerAdapter2 adapter)
    {
        this.adapter = adapter;
    }
    
    public ImageView avatarView;
    
    public TextView phoneView;
    
    public TextView balanceView;
    
    public TextView tradeCountView;
    
    public TextView totalConsumeView;
    
}
