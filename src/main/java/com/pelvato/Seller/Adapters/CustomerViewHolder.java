/*
 * Caches the child views of one customer row so CustomerAdapter.getView can refill a recycled row
 * without looking them up again.
 */
package com.pelvato.Seller.Adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class CustomerViewHolder
{
	final CustomerAdapter adapter;
	
	private CustomerViewHolder(CustomerAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * The byte argument is ignored; this constructor only gives CustomerAdapter a package-visible
	 * way to reach the private one.
	 */
	CustomerViewHolder(CustomerAdapter adapter, byte unused)
	{
		this(adapter);
	}
	
	public TextView nameView;
	public TextView timeView;
	public TextView statusView;
	public TextView amountView;
	public RelativeLayout rowLayout;
}
