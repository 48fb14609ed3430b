/*
 * Input dialog callback for ActivityCashierBill, tied to one order id. Dismissal, a plain confirm
 * and an accepted confirm with input all cancel payHelper. A confirm with non-empty text also
 * submits the payment for that order, with the value 2, the remark text and the typed amount.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogInputCallback;

final class CashierBillInputListener implements DialogInputCallback {
	final ActivityCashierBill activity;
	/**
	 * The order id is captured when the listener is created, so a later change to the activity's
	 * orderId does not affect this dialog.
	 */
	final Long orderId;

	CashierBillInputListener(ActivityCashierBill activity, Long orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public final void onDismissed() {
		activity.payHelper.cancel();
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		activity.payHelper.cancel();
	}

	@Override
	public final void onConfirmWithInput(Dialog dialog, EditText input) {
		// Both the null branch and the empty branch keep the dialog open with the same "input
		// cannot be empty" toast, and neither cancels payHelper.
		if (input.getText() != null) {
			String costStr = input.getText().toString();
			String descripion = activity.remarkInput.getText().toString();
			if (!StringUtil.isEmpty(costStr)) {
				dialog.dismiss();
				activity.payHelper.cancel();
				// The amount is passed unparsed; for example, "12.50" is handed over as a string.
				activity.submitPayment(orderId, 2, descripion, costStr);
			} else {
				Toast.makeText(activity, "输入不能为空!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "输入不能为空!", Toast.LENGTH_SHORT).show();
		}
	}
}
