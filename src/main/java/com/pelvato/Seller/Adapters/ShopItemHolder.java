/*
 * Holds the views of one StoreListAdapter2 row, including an image grid and its ImagePathAdapter,
 * so a recycled row can be rebound without looking its views up again.
 */
package com.pelvato.Seller.Adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvato.Seller.Views.GridViewForListView;

final class ShopItemHolder {
	final StoreListAdapter2 adapter;

	ShopItemHolder(StoreListAdapter2 ps) {
		this.adapter = ps;
	}

	public ImageView arrowView;

	public TextView countView;

	public TextView nameView;

	public TextView priceView;

	public TextView subtitleView;

	public TextView titleView;

	public ImageView logoView;

	public ImagePathAdapter actions;

	public GridViewForListView gridView;

	public LinearLayout container;

	public ImageView imageView;
}
