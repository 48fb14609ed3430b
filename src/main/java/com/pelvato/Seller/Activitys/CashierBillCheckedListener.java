/*
 * Forwards a checkbox's new checked state to ActivityCashierBill.refreshPayment, so the payment is
 * recomputed every time the box toggles.
 */
package com.pelvato.Seller.Activitys;

import android.widget.CompoundButton;

final class CashierBillCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityCashierBill activity;

	CashierBillCheckedListener(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.refreshPayment(isChecked);
	}
}
