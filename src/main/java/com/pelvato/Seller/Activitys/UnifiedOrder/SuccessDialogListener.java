/*
 * Callback of ActivityChargePay's finished-sale dialog. OK and cancel take the same path, so the
 * caller always receives RESULT_OK with the phone field's text, and the screen always closes.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * After a sale: OK returns the buyer's phone to the caller and closes the screen.
 */
final class SuccessDialogListener implements DialogEventCallback {
	final ActivityChargePay pay;

	SuccessDialogListener(ActivityChargePay pay) {
		this.pay = pay;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
	}

	@Override
	public void onOk(Dialog dialog) {
		dialog.dismiss();
		Intent data = new Intent();
		data.putExtra("phone_number", pay.phoneEdit.getText().toString());
		pay.setResult(Activity.RESULT_OK, data);
		pay.finish();
	}

	@Override
	public void onCancel(Dialog dialog) {
		// Cancel is routed to onOk, so closing the dialog by cancel still returns the phone and
		// finishes the screen.
		onOk(dialog);
	}
}
