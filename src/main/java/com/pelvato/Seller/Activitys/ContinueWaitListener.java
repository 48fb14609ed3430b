/*
 * Keeps the activity and the polling delay, which is reused when the cashier chooses to keep
 * waiting.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

/**
 * "用户未支付,是否继续等待?": confirming polls again with a fresh retry count, cancelling only
 * closes the question.
 */
final class ContinueWaitListener implements DialogActionCallback {
	final ActivityProcessPay pay;
	final long delay;

	ContinueWaitListener(ActivityProcessPay pay, long delay) {
		this.pay = pay;
		this.delay = delay;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		// Reset first, so the new round of polling gets its full number of retries.
		ActivityProcessPay.resetRetryCount(pay);
		ActivityProcessPay.requestStatusCheck(pay, delay);
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}
}
