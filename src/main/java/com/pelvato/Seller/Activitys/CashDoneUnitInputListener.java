/*
 * Text-input dialog callback for ActivityCashDone. Confirming with input sends the typed text to
 * msgTextFriendUpdate, keyed by the current order's customer id, and then closes the dialog; a
 * plain confirm only closes it.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

final class CashDoneUnitInputListener implements DialogTextInputCallback {
	final ActivityCashDone activity;
	CashDoneUnitInputListener(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onConfirmWithInput(Dialog dialog, EditText input) {
		// activity.order must already be set when this dialog is confirmed, because its customer
		// id is read here.
		activity.msgTextFriendUpdate(activity.order.getCustomerId(), input.getText().toString());
		dialog.dismiss();
	}
}
