/*
 * Dialog callback for ActivityInChargeOnlyDashBoard: OK dismisses the dialog and finishes the
 * board, while cancel only dismisses it.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * The card grid's load failed: OK closes the screen.
 */
final class TipConfirmListener implements DialogEventCallback {
	final ActivityInChargeOnlyDashBoard board;

	TipConfirmListener(ActivityInChargeOnlyDashBoard board) {
		this.board = board;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
	}

	@Override
	public void onOk(Dialog dialog) {
		dialog.dismiss();
		board.finish();
	}

	@Override
	public void onCancel(Dialog dialog) {
		// Cancel leaves the board open, unlike OK.
		dialog.dismiss();
	}
}
