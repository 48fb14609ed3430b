/*
 * Dialog callback that hands the stored order line to ActivityOrderLog.operateDetail on confirm,
 * and only closes the dialog on cancel.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.views.DialogActionCallback;

/**
 * Confirms adding more of a goods or taking some back (the line OrderManager built).
 */
final class ConfirmDialogTask implements DialogActionCallback {
	final ActivityOrderLog log;
	final UnifiedOrderDetailDTO detail;
	final int actionCode;

	ConfirmDialogTask(ActivityOrderLog log, UnifiedOrderDetailDTO detail, int actionCode) {
		this.log = log;
		this.detail = detail;
		this.actionCode = actionCode;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		// The dialog is closed before the operation starts, so it is not left on screen while the
		// line is processed.
		dialog.dismiss();
		log.operateDetail(detail);
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
