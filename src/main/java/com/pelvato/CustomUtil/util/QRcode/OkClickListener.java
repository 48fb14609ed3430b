/*
 * Dialog callback in which OK and cancel both only dismiss the dialog, so a notice using it has no
 * follow-up action. onDismissed does nothing.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * The one button of the scan tab's notices closes them.
 */
final class OkClickListener implements DialogEventCallback {
	final CaptureFragment fragment;

	OkClickListener(CaptureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOk(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
	}
}
