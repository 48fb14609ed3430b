/*
 * Caches the five views of one selectable gift token row, kept in the row's tag for reuse.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GiftTokenSelectViewHolder {
    
	public ImageView imageView;
	public ImageView tagView;
    public TextView nameView;
    public TextView descView;
	public CheckBox checkBox;
    
}
