/*
 * Cancels one receipts order on the server in the background and reports the outcome through an
 * Android Message. The constructor captures the order id, the reason and the reply.
 * doInvokeInBackground calls AppReceiptsOrderService.cancelReceiptsOrder and returns nothing.
 * onPostInvoke then sends reply with arg1 set to 0, and onExceptionInvoke hands the same reply to
 * the client's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * 取消小票
 */
final class CancelReceiptsOrderInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final String cancelReason;
	private final long receiptsOrderId;
	/**
	 * May be null; in that case a successful cancel sends nothing back to the caller.
	 */
	private final Message reply;

	CancelReceiptsOrderInvoker(SellerServiceClient handler,
			long receiptsOrderId, String cancelReason, Message reply) {
		this.handler = handler;
		this.receiptsOrderId = receiptsOrderId;
		this.cancelReason = cancelReason;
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

		orderService.cancelReceiptsOrder(this.receiptsOrderId,
				this.cancelReason);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}

}
