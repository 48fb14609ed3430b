/*
 * Holds the views of one list_item_giftdef2 row so GiftTokenAdapter2 can reuse them through the
 * row tag.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GiftTokenViewHolder2 {
	public TextView titleView;
	public ImageView coverView;
	public TextView dateView;
	public ImageView statusIcon;
	public RelativeLayout background;
}
