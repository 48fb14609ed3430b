/*
 * The blocking order call runs on the calling thread, and the outcome goes to the UI thread. A
 * null result, whether the call threw or returned nothing, resets the SMS verify step and toasts
 * the error. Otherwise phoneNumber and orderId are saved for later steps: SuccessDialogListener
 * returns the phone, and OrderPollTask reads orderId.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderGoodsDTO;
import com.x.mymall.mall.contract.dto.MallOrderPaymentDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

/**
 * Sells the card with the typed face value and price. A sale paid at once shows success; a
 * WeChat sale shows its pay code and polls until it is paid. On failure the code must be sent
 * again.
 */
final class SubmitOrderTask implements Runnable {
	final ActivityOtherMoney activity;
	final MallOrderGoodsDTO goods;
	final String phone;
	final Integer payFlag;
	final String verifyCode;
	final String description;

	SubmitOrderTask(ActivityOtherMoney activity, MallOrderGoodsDTO goods, String phone, Integer payFlag,
			String verifyCode, String description) {
		this.activity = activity;
		this.goods = goods;
		this.phone = phone;
		this.payFlag = payFlag;
		this.verifyCode = verifyCode;
		this.description = description;
	}

	@Override
	public void run() {
		MallOrderDTO order = null;
		String error = null;
		try {
			order = ServiceFactory.getInstance().getService(UnifiedOrderService.class)
					.createOtherAmountCardOrder(goods, phone, payFlag, verifyCode, description);
		} catch (Exception e) {
			error = e.getMessage();
		}
		final MallOrderDTO result = order;
		final String message = error;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.progressDialog.dismiss();
				if (result == null) {
					ActivityOtherMoney.resetSmsVerify(activity);
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					return;
				}
				// Stored before any dialog opens, so the success listener and the poll find them.
				activity.phoneNumber = phone;
				activity.orderId = result.getId();
				// Status equal to OrderStatusTask.PAID means paid at once. Any other status, null
				// included, is treated as waiting for WeChat payment.
				if (result.getStatus() != null && result.getStatus() == OrderStatusTask.PAID) {
					ActivityOtherMoney.showSuccessDialog(activity, "售卖成功");
				} else {
					// Only the first payment entry is read, and its payment message is what the
					// pay dialog gets.
					MallOrderPaymentDTO payment = (MallOrderPaymentDTO) result.getPaymentList().get(0);
					ActivityOtherMoney.showPayDialog(activity, payment.getPaymentMessage(), "请顾客用微信扫码支付");
					// Polling starts after the dialog is up, since OrderPollTask only queries
					// while messageDialog is showing.
					ActivityOtherMoney.startOrderPolling(activity);
				}
			}
		});
	}
}
