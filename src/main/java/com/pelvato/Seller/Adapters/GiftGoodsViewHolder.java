/*
 * Holds the name, count and price text views of one gift goods row, cached in the row's tag for
 * reuse.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class GiftGoodsViewHolder {
    
    public TextView nameView;
    public TextView countView;
    public TextView priceView;
    
}
