/*
 * Changes the payment authorisation method of one receipts order in the background and reports
 * back through a Message. doInvokeInBackground sends the order id, method and remark to
 * AppReceiptsOrderService. On success, onPostInvoke echoes the requested method in arg2 alongside
 * arg1 set to 0. Failures go to the client's handleServiceError with the same reply.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * 修改当前小票的支付授权方式
 */
final class ChangeReceiptsAuthMethodInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final long receiptsOrderId;
	private final long authMethod;
	private final String authRemark;

	private final Message reply;

	ChangeReceiptsAuthMethodInvoker(SellerServiceClient handler,
			long receiptsOrderId, long authMethod, String authRemark,
			Message reply) {
		this.handler = handler;
		this.receiptsOrderId = receiptsOrderId;
		this.authMethod = authMethod;
		this.authRemark = authRemark;
		this.reply = reply;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		AppReceiptsOrderService orderService = ServiceFactory.getInstance()
				.getService(AppReceiptsOrderService.class);

		orderService.changeReceiptsOrderAuthMethod(this.receiptsOrderId,
				this.authMethod, this.authRemark);

		return null;
	}

	@Override
	public void onPostInvoke(Object result) {

		if (this.reply != null) {
			this.reply.arg1 = 0;
			// The long is narrowed to an int, which keeps only its low 32 bits: a method of 2
			// arrives as 2, but values beyond the int range do not survive intact.
			this.reply.arg2 = (int) this.authMethod;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}
}
