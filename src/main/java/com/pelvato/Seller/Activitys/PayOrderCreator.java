/*
 * Run off the UI thread. It builds the submit DTO and makes the blocking createReceipts call. It
 * then posts one of two paths to the UI thread: success stores payId, draws the code, enables the
 * tabs and schedules a status check; failure hides the progress bar, toasts the error and closes
 * the screen.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * Creates the quick payment's receipt on the server as one the customer pays (auth method 3,
 * waiting), then shows its code and starts polling its status.
 */
final class PayOrderCreator implements Runnable {
	final ActivityProcessPay pay;
	final String phone;
	final Double money;
	final double abate;
	final ArrayList goods;
	final ArrayList<Long> uids;

	PayOrderCreator(ActivityProcessPay pay, String phone, Double money, double abate, ArrayList goods,
			ArrayList<Long> uids) {
		this.pay = pay;
		this.phone = phone;
		this.money = money;
		this.abate = abate;
		this.goods = goods;
		this.uids = uids;
	}

	@Override
	public void run() {
		ReceiptsOrderSubmitDTO dto = new ReceiptsOrderSubmitDTO();
		dto.setAuthMethod((byte) 3);
		dto.setPaymentType((byte) 4);
		dto.setCustomerPhoneNumberOrIdNumber(phone);
		dto.setConsumerNumber(1);
		dto.setTotalAmount(money);
		dto.setDiscountAmount(abate);
		// Receivable and paid amounts are total minus discount; for example, 100.0 and 5.0 give
		// 95.0 for both.
		dto.setReceivableAmount(money - abate);
		dto.setPaymentAmount(money - abate);
		// No part of the payment goes onto a merged card.
		dto.setMergeCardPaymentAmount(0.0);
		dto.setGoodsDTOList(goods);
		try {
			final ReceiptsOrderDTO order = ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
					.createReceipts(dto, null);
			pay.runOnUiThread(new Runnable() {
				public void run() {
					pay.payId = order.getId();
					// payId is stored first because both the code and the status check read it;
					// startPayQuery gets it as text.
					pay.startPayQuery(1, pay.payId + "");
					ActivityProcessPay.enableTabs(pay);
					// PaymentStatusChecker sleeps this 3000 ms before its first query.
					ActivityProcessPay.requestStatusCheck(pay, 3000);
				}
			});
		} catch (final Exception e) {
			pay.runOnUiThread(new Runnable() {
				public void run() {
					pay.progressBar.setVisibility(View.GONE);
					Toast.makeText(pay, e.getMessage(), Toast.LENGTH_SHORT).show();
					// The screen closes on failure, so there is no retry from here.
					pay.finish();
				}
			});
		}
	}
}
