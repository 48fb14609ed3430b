/*
 * Asks the checkout screen to send the SMS code again for the checkout's account and payable
 * amount.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.view.View;

/**
 * Resending the SMS code once its countdown has run out.
 */
final class ResendClickListener implements View.OnClickListener {
	final ActivityCashRights activity;

	ResendClickListener(ActivityCashRights activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The code is requested for the payable amount, not only for the part the cards pay.
		activity.submitSmsPayment(activity.cashInfo.customerAccount, activity.cashInfo.payableAmount);
	}
}
