/*
 * Dialog callback for the dashboard that dismisses the dialog when OK is pressed; cancel and
 * dismissed events trigger no action here.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class DismissDialogListener implements DialogEventCallback {
	final DashBoard dashBoard;

	DismissDialogListener(DashBoard board) {
		dashBoard = board;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
	}

	@Override
	public final void onCancel(Dialog dialog) {
	}

	@Override
	public final void onOk(Dialog dialog) {
		dialog.dismiss();
	}
}
