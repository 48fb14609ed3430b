/*
 * Fetches the gift token entries of one receipts order and returns them as an ArrayList in a
 * Message. doInvokeInBackground copies the service's list for the order id, and onPostInvoke calls
 * the base hook before sending the list with arg1 set to 0. On failure the base exception hook
 * runs ahead of the client's handleServiceError, which most sibling invokers skip.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * 获取小票兑换码详细数据
 */
final class GetReceiptsGifttokenInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final long receiptsOrderId;

	private final Message reply;

	GetReceiptsGifttokenInvoker(SellerServiceClient handler,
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

		ArrayList<?> resultDTO = new ArrayList<>(
				orderService.getReceiptsOrderGifttokenList(this.receiptsOrderId));

		return resultDTO;
	}

	@Override
	public void onPostInvoke(Object result) {

		ArrayList<?> resultDTO = (ArrayList<?>) result;

		super.onPostInvoke(resultDTO);

		// A null reply means the list is fetched but never delivered.
		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.obj = resultDTO;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		// The base hook runs first, then the client's shared error handling answers reply.
		super.onExceptionInvoke(ase);
		this.handler.handleServiceError(this.reply, ase);
	}
}
