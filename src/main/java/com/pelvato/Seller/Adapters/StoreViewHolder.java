/*
 * Caches the name text and check image of one store row.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class StoreViewHolder {
    public TextView nameView;
    public ImageView checkView;
}
