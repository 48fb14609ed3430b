/*
 * Plain holder with public fields for one item view's square thumbnail, label and container; it
 * has no behavior.
 */
package com.pelvato.Seller.Views;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvato.Seller.widget.SquareLayout;

public final class ItemViewHolder {
		public SquareLayout thumbnail;
		public TextView label;
		public RelativeLayout container;
	}
