/*
 * Dialog callback that closes the dialog on both OK and cancel, and does nothing extra when the
 * dialog is dismissed.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class DismissDialogListener implements DialogEventCallback {
	final CaptureActivity activity;

	DismissDialogListener(CaptureActivity activityP) {
		this.activity = activityP;
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onOk(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
	}
}
