/*
 * Both buttons only dismiss the dialog and take no further action on the ActivityOrderLog screen.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

/**
 * Closes a tip dialog of the order screen.
 */
final class CancelDialogListener2 implements DialogActionCallback {
	final ActivityOrderLog log;

	CancelDialogListener2(ActivityOrderLog log) {
		this.log = log;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
