/*
 * Fetches the transaction log entries of one receipts order and delivers them as an ArrayList in a
 * Message. doInvokeInBackground copies the service's list. onPostInvoke sends it with arg1 set to
 * 0 without calling the base post hook. Service failures are handed with the same reply to
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * 获取小票的交易日志
 */
final class GetReceiptsOrderLogInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final long receiptsOrderId;

	private final Message reply;

	GetReceiptsOrderLogInvoker(SellerServiceClient handler,
			long receiptsOrderId, Message reply) {
		this.handler = handler;
		this.receiptsOrderId = receiptsOrderId;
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

		// A new ArrayList is returned so the cast in onPostInvoke holds whatever list type the
		// service gives back.
		return new ArrayList<>(
				orderService.getReceiptsOrderLogList(this.receiptsOrderId));
	}

	@Override
	public void onPostInvoke(Object result) {

		ArrayList<?> resultDTO = (ArrayList<?>) result;

		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.obj = resultDTO;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}

}
