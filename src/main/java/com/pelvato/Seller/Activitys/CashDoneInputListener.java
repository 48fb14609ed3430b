/*
 * Text-input dialog callback for ActivityCashDone. A plain confirm only closes the dialog.
 * Confirming with input passes the typed text to msgTextFriendUpdate, keyed by the confirm
 * button's view id, and then closes it.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

final class CashDoneInputListener implements DialogTextInputCallback {
	final ActivityCashDone activity;
	CashDoneInputListener(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onConfirmWithInput(Dialog dialog, EditText input) {
		// The key here is a view id, whereas CashDoneUnitInputListener uses the order's customer
		// id.
		activity.msgTextFriendUpdate(activity.confirmButton.getId(), input.getText().toString());
		dialog.dismiss();
	}
}
