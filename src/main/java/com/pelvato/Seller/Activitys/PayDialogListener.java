/*
 * Both buttons do the same thing: close the dialog and drop any pending message 32, so no further
 * status poll stays queued.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogChoiceCallback;

/**
 * The card sale's WeChat pay code: closing it stops waiting for the payment.
 */
final class PayDialogListener implements DialogChoiceCallback {
	final ActivityOtherMoney activity;

	PayDialogListener(ActivityOtherMoney activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
		activity.messageHandler.removeMessages(32);
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		activity.messageHandler.removeMessages(32);
	}
}
