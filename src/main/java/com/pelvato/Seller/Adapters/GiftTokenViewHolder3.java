/*
 * Holds the child views of one gift token row so GiftTokenAdapter3 can rebind a recycled row
 * without looking them up again.
 */
package com.pelvato.Seller.Adapters;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GiftTokenViewHolder3
{
	final GiftTokenAdapter3 adapter;
	
	private GiftTokenViewHolder3(GiftTokenAdapter3 adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * The byte argument is unused; this package-visible constructor only delegates to the private
	 * one.
	 */
	GiftTokenViewHolder3(GiftTokenAdapter3 adapter, byte unused)
	{
		this(adapter);
	}
	
	public CheckBox checkBox;
	RelativeLayout rowLayout;
	Button detailButton;
	public TextView nameView;
	public TextView dateView;
	public ImageView imageView;
	public ImageView typeOneIcon;
	public ImageView typeTwoIcon;
}
