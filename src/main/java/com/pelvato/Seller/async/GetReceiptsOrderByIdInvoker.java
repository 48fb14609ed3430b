/*
 * Loads a single receipts order by its id in the background and delivers the ReceiptsOrderDTO
 * through a Message. onPostInvoke passes the DTO to the base hook, then fills arg1 with 0, arg2
 * with the fixed resultType and obj with the DTO. Failures go to the client's handleServiceError
 * with the same reply.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * 根据ID获取小票
 */
final class GetReceiptsOrderByIdInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final long receiptsOrderId;

	private final Message reply;

	/**
	 * Always 3, set in the constructor; every successful reply from this invoker carries 3 in
	 * arg2, while the error path leaves arg2 untouched.
	 */
	private final int resultType;

	GetReceiptsOrderByIdInvoker(SellerServiceClient handler,
			long receiptsOrderId, Message reply) {
		this.handler = handler;
		this.receiptsOrderId = receiptsOrderId;
		this.reply = reply;
		this.resultType = 3;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		AppReceiptsOrderService orderService = ServiceFactory.getInstance()
				.getService(AppReceiptsOrderService.class);

		return orderService.getReceiptsOrderById(this.receiptsOrderId);
	}

	@Override
	public void onPostInvoke(Object result) {

		ReceiptsOrderDTO resultDTO = (ReceiptsOrderDTO) result;

		super.onPostInvoke(resultDTO);

		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.arg2 = this.resultType;
			this.reply.obj = resultDTO;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}

}
