/*
 * Dialog callback for revoking one order line. The plain confirm only closes the dialog.
 * Confirming with input passes the line and the typed reason to ActivityOrderLog.revokeDetail.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.widget.EditText;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.views.DialogTextInputCallback;

/**
 * The revoke dialog of a line: its input is the reason.
 */
final class ItemClickTask implements DialogTextInputCallback {
	final ActivityOrderLog log;
	final UnifiedOrderDetailDTO detail;

	ItemClickTask(ActivityOrderLog log, UnifiedOrderDetailDTO detail) {
		this.log = log;
		this.detail = detail;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInput(Dialog dialog, EditText inputText) {
		dialog.dismiss();
		// The text is passed on as typed, so an empty field gives an empty reason.
		log.revokeDetail(detail, inputText.getText().toString(), null);
	}
}
