/*
 * Callback for SubmitResultHandler's network-warning dialog: the confirm and cancel buttons both
 * only dismiss the dialog and leave the form as it is.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class DismissDialogListener2 implements DialogActionCallback {
	final SubmitResultHandler submitHandler;

	DismissDialogListener2(SubmitResultHandler submitResultHandler) {
		submitHandler = submitResultHandler;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
