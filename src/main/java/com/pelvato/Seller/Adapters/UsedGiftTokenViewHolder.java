/*
 * Caches the row views for UsedGiftTokenAdapter; the id number is shown in a Button, and the row
 * layout is kept so its layer type can be set.
 */
package com.pelvato.Seller.Adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class UsedGiftTokenViewHolder {
	public TextView usedTimeView;
	public Button idNumberView;
	public LinearLayout rowLayout;
	public ImageView imageView;
	public TextView nameView;
}
