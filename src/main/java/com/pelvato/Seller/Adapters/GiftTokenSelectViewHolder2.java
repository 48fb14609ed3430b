/*
 * Holds the views of one list_item_available_giftdef row; the check mark is a TextView.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftTokenSelectViewHolder2 {
	public TextView nameView;
	public ImageView coverView;
	public TextView numberView;
	public TextView dateView;
	public TextView checkIcon;
}
