/*
 * Fetches one page of receipts orders started by the current user and returns them as an ArrayList
 * in a Message. The query type and page size are fixed in the constructor, so only the page index
 * comes from the caller. doInvokeInBackground copies the service's list. onPostInvoke runs the
 * base hook and then sends the list with arg1 set to 0, and errors go to handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * 获取当前用户发起的小票列表
 */
final class GetMyReceiptsOrderListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final byte queryType;

	private final int pageIndex;

	private final int pageSize;

	private final Message reply;

	GetMyReceiptsOrderListInvoker(SellerServiceClient handler, int pageIndex,
			Message reply) {
		this.handler = handler;
		this.queryType = 1;
		this.pageIndex = pageIndex;
		// Pages hold 15 orders here, unlike the fixed 20 used for mall order lists.
		this.pageSize = 15;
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
				orderService.getMyReceiptsOrderList(this.queryType,
						this.pageIndex, this.pageSize));

		return resultDTO;
	}

	@Override
	public void onPostInvoke(Object result) {

		ArrayList<?> resultDTO = (ArrayList<?>) result;

		super.onPostInvoke(resultDTO);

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
