/*
 * Shows ActivityCashierBill's clear button only while the watched view has focus. When focus
 * leaves, the button is hidden with GONE, which also frees its layout space.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

final class CashierBillFocusListener implements View.OnFocusChangeListener {
	final ActivityCashierBill activity;

	CashierBillFocusListener(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
}
