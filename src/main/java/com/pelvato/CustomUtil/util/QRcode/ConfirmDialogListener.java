/*
 * Callback for the add-success dialog: OK dismisses the dialog, while cancel and dismissal do
 * nothing. It is built with the AddGoodsDialogListener that showed the dialog.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class ConfirmDialogListener implements DialogEventCallback {
	final AddGoodsDialogListener parent;

	ConfirmDialogListener(AddGoodsDialogListener parentP) {
		this.parent = parentP;
	}

	@Override
	public final void onCancel(Dialog dialog) {
	}

	@Override
	public final void onOk(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
	}
}
