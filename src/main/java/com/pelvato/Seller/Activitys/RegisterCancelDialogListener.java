/*
 * Dialog callback for ActivityRegister. On OK or on dismissal it returns the phone in an Intent
 * with result code 59 and finishes the activity. Cancel only dismisses the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class RegisterCancelDialogListener implements DialogEventCallback {
	final ActivityRegister register;

	RegisterCancelDialogListener(ActivityRegister activityRegister) {
		register = activityRegister;
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		Intent intent = new Intent();
		intent.putExtra("phone", register.phone);
		// onOk sets the same result too, so the caller gets code 59 with the phone whichever path
		// runs.
		register.setResult(59, intent);
		register.finish();
	}

	@Override
	public final void onOk(Dialog dialog) {
		Intent intent = new Intent();
		intent.putExtra("phone", register.phone);
		register.setResult(59, intent);
		dialog.dismiss();
		register.finish();
	}
}
