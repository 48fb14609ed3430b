/*
 * OK and cancel only dismiss; returning the phone and finishing happen in onDismissed, so every
 * way of closing the dialog ends the screen. phoneNumber was stored by SubmitOrderTask before any
 * success dialog showed.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * After a card sale: the buyer's phone goes back to the caller and the screen closes.
 */
final class SuccessDialogListener implements DialogEventCallback {
	final ActivityOtherMoney activity;

	SuccessDialogListener(ActivityOtherMoney activity) {
		this.activity = activity;
	}

	@Override
	public void onOk(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		ActivityOtherMoney.returnPhoneNumber(activity, activity.phoneNumber);
		activity.finish();
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
