/*
 * Holds the views of one batch list row for its adapter. The public view fields are assigned after
 * construction.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GoodsViewHolder {
	final GoodsBatchAdapter adapter;
	public TextView titleView;
	public TextView subtitleView;
	public TextView priceView;
	public ImageView thumbnailView;
	public RelativeLayout actionLayout;
	public RelativeLayout rowLayout;

	GoodsViewHolder(GoodsBatchAdapter adapterP) {
		this.adapter = adapterP;
	}
}
