/*
 * Caches the views of an OnlineGoodsAdapter row: the category header and its label, the goods
 * image, name, price and a check box.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OnlineGoodsViewHolder {
    public TextView priceView;
    public TextView nameView;
    public CheckBox checkBox;
    public ImageView image;
    public LinearLayout categoryHeader;
    public TextView categoryView;
}
