/*
 * Caches the checkbox and name view of one unit row for GoodsUnitAdapter, whose toggleSelection
 * reads the holder back from a row's tag.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.TextView;

final class GoodsUnitViewHolder
{
	final GoodsUnitAdapter adapter;
	
	private GoodsUnitViewHolder(GoodsUnitAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * The byte argument is unused and only selects this package-visible constructor.
	 */
	GoodsUnitViewHolder(GoodsUnitAdapter adapter, byte unused)
	{
		this(adapter);
	}
	
	public CheckBox checkBox;
	public TextView nameView;
}
