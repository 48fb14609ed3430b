/*
 * Handles the SMS code dialog of the checkout screen. An empty code keeps the dialog open with a
 * toast. Otherwise the dialog closes and the receipt, built with auth method 2 and the typed cash
 * payment, is submitted together with the code.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogInputCallback;

/**
 * The member's SMS code: the checkout is submitted with it (auth method 2).
 */
final class CodeSendCallback implements DialogInputCallback {
	final ActivityCashRights activity;

	CodeSendCallback(ActivityCashRights activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		// Confirming without input only closes the dialog; nothing is submitted.
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInput(Dialog dialog, EditText input) {
		String code = input.getText().toString();
		if (StringUtil.isEmpty(code)) {
			Toast.makeText(activity, "输入不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.dismiss();
		activity.submitOrder(activity.cashInfo.buildSubmitOrder(2, activity.paymentInput.getText().toString()), code);
	}

	@Override
	public void onDismissed() {
	}
}
