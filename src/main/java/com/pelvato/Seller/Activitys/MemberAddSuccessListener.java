package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * Callback for the "member added" dialog. OK closes it, and dismiss or cancel events need no
 * action.
 */
final class MemberAddSuccessListener implements DialogEventCallback {
	final DashBoardHandler handler;

	MemberAddSuccessListener(DashBoardHandler paramDashBoardHandler) {
		handler = paramDashBoardHandler;
	}

	@Override
	public final void onDismissed(DialogInterface paramDialogInterface) {
	}

	@Override
	public final void onCancel(Dialog paramDialog) {
	}

	@Override
	public final void onOk(Dialog paramDialog) {
		paramDialog.dismiss();
	}
}
