/*
 * Holds the child views of one goods row. They are found once in GoodsCursorAdapter2.getView and
 * reused when the row is recycled. owner is the adapter that created the holder.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
    final GoodsCursorAdapter2 owner;
    public CheckBox checkBox;
    public TextView barcodeView;
    public TextView nameView;
    public TextView priceView;
    public TextView costPriceView;
    public TextView skuView;
    public ImageView imageView;

    GoodsViewHolder(GoodsCursorAdapter2 owner) {
        this.owner = owner;
    }
}
