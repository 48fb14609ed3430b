/*
 * Confirm on the payment dialog closes it and ends the charge screen's status polling; cancel does
 * nothing.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogChoiceCallback;

/**
 * The WeChat payment code: closing it stops waiting for the payment.
 */
final class PayDialogListener implements DialogChoiceCallback {
	final ActivityChargePay pay;

	PayDialogListener(ActivityChargePay pay) {
		this.pay = pay;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		// Because the dialog is dismissed first, any late status reply finds it hidden and
		// OrderStatusTask ignores it.
		dialog.dismiss();
		pay.stopPolling();
	}

	@Override
	public void onCancel(Dialog dialog) {
	}
}
