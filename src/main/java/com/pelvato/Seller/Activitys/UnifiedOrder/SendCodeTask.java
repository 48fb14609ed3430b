/*
 * Requests a trade verify code for a phone and the sale's amount in the background. Success closes
 * the loading dialog, starts the screen's SMS timer and shows a toast. Failure closes the dialog
 * and shows the error.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Sends the buyer a verify code for the sale's amount and starts the resend countdown.
 */
final class SendCodeTask extends ServiceAsyncInvoker {
	final ActivityChargePay pay;
	final String phone;
	final double amount;

	SendCodeTask(ActivityChargePay pay, String phone) {
		this.pay = pay;
		this.phone = phone;
		// The amount is fixed when the task is built. For example, a sale price of 12.5 and a
		// quantity of 3 give 37.5, and later quantity changes do not reach this request.
		this.amount = pay.goods.getSalePrice().doubleValue() * pay.quantity;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(SellerStoreService.class).sendTradeOrderVerifyCode(phone, amount, 1);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		pay.loadingDialog.dismiss();
		pay.smsTimer.sendCode();
		ToastUtil.show(pay, "验证码已发送");
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		pay.loadingDialog.dismiss();
		ToastUtil.show(pay, ex.getMessage());
	}
}
