/*
 * Asks the receipts service in the background to send the member a verification code for the
 * amount. On success it closes the loading dialog, opens the code input and starts the verifier's
 * send step. On a service error the message is toasted and no input opens.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * Sends the member the SMS code for paying the amount, then asks for it and starts the resend
 * countdown.
 */
final class SmsPayTask extends ServiceAsyncInvoker {
	final ActivityCashRights activity;
	final String phone;
	final double amount;

	SmsPayTask(ActivityCashRights activity, String phone, double amount) {
		this.activity = activity;
		this.phone = phone;
		this.amount = amount;
	}

	@Override
	public Object doInvokeInBackground() {
		// The service call's result isn't used, so null is passed to onPostInvoke.
		ServiceFactory.getInstance().getService(AppReceiptsOrderService.class).sendReceiptsOrderVerifyCode(phone, amount);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		activity.loadingDialog.dismiss();
		// The code input opens and the countdown starts only after the code has been sent.
		activity.showCodeInput();
		activity.smsVerifier.sendCode();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
