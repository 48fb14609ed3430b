/*
 * Callback for the dialog DashBoardHandler shows when the member already exists. OK dismisses the
 * dialog, and the cancel and dismissed callbacks do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class MemberExistsListener implements DialogEventCallback {
	final DashBoardHandler handler;

	MemberExistsListener(DashBoardHandler dashBoardHandler) {
		handler = dashBoardHandler;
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
