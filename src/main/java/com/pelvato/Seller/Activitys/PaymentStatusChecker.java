/*
 * Each run sleeps for the delay on its own thread, queries pay.payId and posts the verdict to the
 * UI thread. retryStatusCheck is handed the same delay for the next round.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * After the delay, asks for the quick payment's receipt: paid (status 3) opens the success
 * screen and returns OK with "clear", anything else polls again while retries last.
 */
final class PaymentStatusChecker implements Runnable {
	final ActivityProcessPay pay;
	final long delay;

	PaymentStatusChecker(ActivityProcessPay pay, long delay) {
		this.pay = pay;
		this.delay = delay;
	}

	@Override
	public void run() {
		ReceiptsOrderDTO order = null;
		try {
			// The sleep is inside the try, so an interrupt skips the query and counts as unpaid.
			Thread.sleep(delay);
			order = ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
					.getReceiptsOrderById(pay.payId);
		} catch (Exception e) {
			// An unanswered poll counts as not yet paid.
		}
		final ReceiptsOrderDTO result = order;
		pay.runOnUiThread(new Runnable() {
			public void run() {
				// Checked on the UI thread after the network call, so a screen cancelled in the
				// meantime neither opens success nor polls again.
				if (pay.cancelled) {
					return;
				}
				if (result != null && result.getStatus() != null && result.getStatus() == 3) {
					Intent intent = new Intent(pay, ActivityPaySuccess.class);
					// The paid DTO goes to the success screen keyed by its class name, along with
					// the caller's where value.
					intent.putExtra(ReceiptsOrderDTO.class.getName(), result);
					intent.putExtra("where", pay.where);
					pay.startActivity(intent);
					pay.setResult(ActivityProcessPay.RESULT_OK, new Intent().putExtra("clear", true));
					pay.finish();
				} else {
					// Any other status, a null status or a failed query all lead here.
					ActivityProcessPay.retryStatusCheck(pay, delay);
				}
			}
		});
	}
}
