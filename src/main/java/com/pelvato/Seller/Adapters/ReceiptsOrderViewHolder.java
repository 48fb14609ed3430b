/*
 * Holds the four text views of one receipt row so ReceiptsOrderAdapter can refill a recycled row
 * without new lookups.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class ReceiptsOrderViewHolder
{
	final ReceiptsOrderAdapter adapter;
	
	private ReceiptsOrderViewHolder(ReceiptsOrderAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/**
	 * The byte argument is unused and only selects this package-visible constructor.
	 */
	ReceiptsOrderViewHolder(ReceiptsOrderAdapter adapter, byte unused)
	{
		this(adapter);
	}
	
	TextView timeView;
	TextView serialView;
	TextView phoneView;
	TextView amountView;
}
