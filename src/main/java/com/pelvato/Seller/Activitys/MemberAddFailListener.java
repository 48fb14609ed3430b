/*
 * Callback for the dialog DashBoardHandler shows when adding a member fails. OK dismisses the
 * dialog, and the cancel and dismissed callbacks do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class MemberAddFailListener implements DialogEventCallback {
	final DashBoardHandler handler;

	MemberAddFailListener(DashBoardHandler dashBoardHandler) {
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
