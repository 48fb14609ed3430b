/*
 * Caches the four TextViews of one cashback record row so CashbackRecordAdapter can rebind a
 * recycled view without looking them up again.
 */
package com.pelvato.Seller.Adapters;

import android.widget.TextView;

final class CashbackRecordHolder {
	final CashbackRecordAdapter adapter;

	CashbackRecordHolder(CashbackRecordAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView balanceView;

	public TextView dateView;

	public TextView idView;

	public TextView nameView;
}
