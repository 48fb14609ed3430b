/*
 * Caches a receipt order row's TextViews and container for ReceiptsOrderAdapter2. The second
 * constructor ignores its byte argument and forwards to the private one.
 */
package com.pelvato.Seller.Adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ReceiptsOrderHolder {
	final ReceiptsOrderAdapter2 adapter;

	private ReceiptsOrderHolder(ReceiptsOrderAdapter2 roa2) {
		this.adapter = roa2;
	}

	ReceiptsOrderHolder(ReceiptsOrderAdapter2 adapter,
			byte unused) {
		this(adapter);
	}

	public TextView amountView;

	public TextView customerView;

	public TextView dateView;

	public RelativeLayout container;

	public TextView statusView;
}
