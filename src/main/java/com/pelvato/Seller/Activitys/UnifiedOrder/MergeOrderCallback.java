/*
 * Dialog callback that, on confirm, closes the dialog and passes the chosen order ids to
 * ActivityOrderWaitPay.startProcessOrders. Cancel only closes the dialog.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

import java.util.List;

/**
 * Confirms merging the chosen orders into one checkout.
 */
final class MergeOrderCallback implements DialogActionCallback {
	final ActivityOrderWaitPay pay;
	final List orderIds;

	MergeOrderCallback(ActivityOrderWaitPay pay, List orderIds) {
		this.pay = pay;
		this.orderIds = orderIds;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		ActivityOrderWaitPay.startProcessOrders(pay, orderIds);
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
