/*
 * Runs the card sale on the service thread, then on the UI thread sends the returned order either
 * to a success dialog or to a payment-code dialog with polling on ActivityChargePay. All inputs
 * are fixed when the task is built. The activity's loadingDialog must already be showing, because
 * every outcome dismisses it.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderPaymentDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Sells the cards. A sale paid at once shows success; a WeChat sale shows its payment code and
 * polls until it is paid. On failure the verify code must be sent again.
 */
class ChargeRequestTask extends ServiceAsyncInvoker {
	final ActivityChargePay pay;
	final long cardId;
	final int count;
	final String phone;
	final int payType;
	final String verifyCode;
	final String remark;

	ChargeRequestTask(ActivityChargePay pay, long cardId, int count, String phone, int payType, String verifyCode,
			String remark) {
		this.pay = pay;
		this.cardId = cardId;
		this.count = count;
		this.phone = phone;
		this.payType = payType;
		this.verifyCode = verifyCode;
		this.remark = remark;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.createExpenseCardOrder(cardId, count, phone, payType, verifyCode, remark);
	}

	@Override
	public void onPostInvoke(Object result) {
		pay.loadingDialog.dismiss();
		MallOrderDTO order = (MallOrderDTO) result;
		// orderId is stored before the branch, so the activity holds this order's id whether the
		// sale is paid or still pending.
		pay.orderId = order.getId();
		// The null check comes before the value comparison. A null status goes to the payment
		// branch instead of failing on unboxing.
		if (order.getStatus() != null && order.getStatus() == OrderStatusTask.PAID) {
			pay.showSuccessDialog("售卖成功");
		} else {
			// Only the first payment entry is read, and its message is what the dialog shows for
			// the customer to scan.
			MallOrderPaymentDTO payment = (MallOrderPaymentDTO) order.getPaymentList().get(0);
			pay.showPayDialog(payment.getPaymentMessage(), "请顾客用微信扫码支付");
			pay.startPolling();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		pay.loadingDialog.dismiss();
		pay.resetSendCode();
		ToastUtil.show(pay, ex.getMessage());
	}
}
