/*
 * On click, cancels the running payHelper and asks ActivityCashierBill to resend a verification
 * code for the bill's customer phone and receivable amount.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

final class CashierBillClickListener implements View.OnClickListener {

	final ActivityCashierBill activity;
	CashierBillClickListener(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.payHelper.cancel();
		activity.resendVerifyCode(activity.billData.customerPhone, activity.billData.receivableAmount);
	}
}
