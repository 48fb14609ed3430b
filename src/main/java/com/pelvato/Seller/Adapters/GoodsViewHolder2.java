/*
 * Caches the name, price, count, image, checkbox and layout views of one goods row for
 * ReceiptsGoodsAdapter2, so a recycled row can be refilled without new view lookups.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GoodsViewHolder2
{
	final ReceiptsGoodsAdapter2 adapter;
	
	private GoodsViewHolder2(ReceiptsGoodsAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * The byte argument is unused; this constructor lets the adapter reach the private one.
	 */
	GoodsViewHolder2(ReceiptsGoodsAdapter2 adapter, byte unused)
	{
		this(adapter);
	}
	
	public TextView nameView;
	public TextView priceView;
	public TextView countView;
	public ImageView imageView;
	public CheckBox checkBox;
	public LinearLayout layout;
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
}
