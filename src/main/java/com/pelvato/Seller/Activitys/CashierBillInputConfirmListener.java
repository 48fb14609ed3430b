/*
 * Text-input dialog callback for ActivityCashierBill. Confirming with input sends a cancel request
 * for the current orderId with the typed text, stops the activity's timers and closes the dialog;
 * a plain confirm only closes it.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

final class CashierBillInputConfirmListener implements DialogTextInputCallback {
	final ActivityCashierBill activity;
	CashierBillInputConfirmListener(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onConfirmWithInput(Dialog dialog, EditText input) {
		// The typed text is sent as it is; even an empty string passes through, because no check
		// is made here.
		activity.requestCancel(activity.orderId, input.getText().toString());
		activity.cancelTimers();
		dialog.dismiss();
	}
}
