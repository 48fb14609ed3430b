/*
 * Dialog callback for ActivityRegister whose OK dismisses the dialog and starts ActivitySetInPwd
 * with the phone. Cancel only dismisses, and dismissal does nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class RegisterPwdDialogListener implements DialogEventCallback {
	final ActivityRegister register;

	RegisterPwdDialogListener(ActivityRegister activityRegister) {
		register = activityRegister;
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
		dialog.dismiss();
		Intent intent = new Intent(register, ActivitySetInPwd.class);
		intent.putExtra("phone", register.phone);
		// The reply arrives in ActivityRegister's onActivityResult under request code 29.
		register.startActivityForResult(intent, 29);
	}
}
