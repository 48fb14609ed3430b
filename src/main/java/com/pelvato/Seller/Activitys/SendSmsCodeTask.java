/*
 * Runs off the UI thread, where it reads the price and blocks on the send, then posts the outcome
 * back. The progress dialog closes either way, and only a send without error starts the
 * smsVerifier countdown.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.service.SellerStoreService;

/**
 * Sends the buyer a verify code for the card's price and starts the resend countdown.
 */
final class SendSmsCodeTask implements Runnable {
	final ActivityOtherMoney activity;
	final String phone;

	SendSmsCodeTask(ActivityOtherMoney activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		String error = null;
		try {
			double price = 0;
			try {
				price = Double.valueOf(activity.unitPriceInput.getText().toString());
			} catch (NumberFormatException e) {
				// No price typed yet: the code is sent for 0.
			}
			// The phone and price go to the service, and the last argument is always 1.
			ServiceFactory.getInstance().getService(SellerStoreService.class).sendTradeOrderVerifyCode(phone, price, 1);
		} catch (Exception e) {
			error = e.getMessage();
		}
		final String message = error;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.progressDialog.dismiss();
				// message stays null only when the send returned normally.
				if (message == null) {
					activity.smsVerifier.sendCode();
					Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
