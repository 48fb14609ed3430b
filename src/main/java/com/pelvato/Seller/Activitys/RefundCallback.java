/*
 * Only the input button refunds; the plain confirm just closes. The reason is sent exactly as
 * typed, even when empty, together with the order's server id.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

/**
 * The refund-reason dialog of ActivityCashDone: the entered reason refunds the shown receipt.
 */
final class RefundCallback implements DialogTextInputCallback {
	final ActivityCashDone activity;

	RefundCallback(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInput(Dialog dialog, EditText input) {
		dialog.dismiss();
		ActivityCashDone.startOrderUpdate(activity, activity.order.getId(), input.getText().toString());
	}
}
