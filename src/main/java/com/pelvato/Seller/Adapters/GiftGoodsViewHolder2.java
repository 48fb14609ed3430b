/*
 * Caches the four text views of a gift goods row so GiftGoodsAdapter2 can refill recycled rows
 * without new lookups.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class GiftGoodsViewHolder2 {
    /**
     * 条形码
     */
    public TextView barcodeView;

    public TextView nameView;

    public TextView skuView;

    public TextView countView;
}
