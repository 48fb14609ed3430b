/*
 * Dialog callback for ActivityCashDone whose only action is closing the dialog on OK. Cancel and
 * dismissal notifications are ignored, and the held activity is never read.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class CashDoneNoOpListener implements DialogEventCallback {
	final ActivityCashDone activity;
	CashDoneNoOpListener(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public final void onOk(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onCancel(Dialog dialog) {}

	@Override
	public final void onDismissed(DialogInterface dialog) {}
}
