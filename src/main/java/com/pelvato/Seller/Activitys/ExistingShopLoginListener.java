/*
 * Handles the already-registered dialog. OK returns result 59 with the entered phone and closes
 * this screen; cancel only dismisses the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * The phone is already registered: back to the login screen, which fills in the phone on result 59.
 */
final class ExistingShopLoginListener implements DialogEventCallback {
	final ActivityRegisterModify activity;

	ExistingShopLoginListener(ActivityRegisterModify activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
	}

	@Override
	public final void onOk(Dialog dialog) {
		Intent intent = new Intent();
		intent.putExtra("phone", activity.phone);
		// Set before finish so the caller receives the phone with the result.
		activity.setResult(59, intent);
		dialog.dismiss();
		activity.finish();
	}
}
