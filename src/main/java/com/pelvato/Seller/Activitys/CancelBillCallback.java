/*
 * Handles the cancel-reason dialog. Plain confirm only closes it; confirm with input closes it and
 * passes the receipt id and the typed reason, which may be empty, to
 * ActivityCashDone.startOrderAction.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

/**
 * The cancel-reason dialog of ActivityCashDone: the entered reason cancels the shown receipt.
 */
final class CancelBillCallback implements DialogTextInputCallback {
	final ActivityCashDone activity;

	CancelBillCallback(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInput(Dialog dialog, EditText input) {
		// Closed before the cancel starts, so the dialog is gone while the request runs.
		dialog.dismiss();
		ActivityCashDone.startOrderAction(activity, activity.order.getId(), input.getText().toString());
	}
}
