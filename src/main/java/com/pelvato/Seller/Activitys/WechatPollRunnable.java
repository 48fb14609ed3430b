/*
 * Run off the UI thread, it asks AppReceiptsOrderService for the WeChat URL of pay.payId. It then
 * switches to the UI thread, either to store the URL and start pay query type 2, or, on any
 * exception, to hide the progress bar and toast the message.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * Fetches the WeChat pay link of the quick payment's receipt and shows it as a code.
 */
final class WechatPollRunnable implements Runnable {
	final ActivityProcessPay pay;

	WechatPollRunnable(ActivityProcessPay pay) {
		this.pay = pay;
	}

	@Override
	public void run() {
		try {
			final String url = ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
					.getWXQRcodeUrl(pay.payId);
			pay.runOnUiThread(new Runnable() {
				public void run() {
					pay.payUrl = url;
					pay.startPayQuery(2, url);
					ActivityProcessPay.enableTabs(pay);
				}
			});
		} catch (final Exception e) {
			pay.runOnUiThread(new Runnable() {
				public void run() {
					pay.progressBar.setVisibility(View.GONE);
					// The tabs are re-enabled on the failure path as well as on success, so the
					// screen never stays locked.
					ActivityProcessPay.enableTabs(pay);
					Toast.makeText(pay, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
