/*
 * Requests one page of mall orders, filtered by status and a start and end date, and returns the
 * page as an ArrayList in a Message. The constructor fixes the page size and the filter, so
 * callers choose only the page, status and dates. doInvokeInBackground copies the service's list
 * into a new ArrayList, and onPostInvoke sends it with arg1 set to 0. Failures go to
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.service.MallSellerOrderService;

import java.util.ArrayList;
import java.util.Date;

/**
 * 获取订单列表
 */
final class GetMallOrderListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	/** 页码 **/
	private final int pageIndex;
	/** 每页记录数 **/
	private final int pageSize;
	private final int filter;
	private final int status;
	private final Date startDate;
	private final Date endDate;
	private final Message reply;

	GetMallOrderListInvoker(SellerServiceClient handler, int pageIndex,
			int status, Date startDate, Date endDate, Message reply) {
		this.handler = handler;
		this.pageIndex = pageIndex;
		// The page size is fixed at 20 for every request, so callers can pick which page they want
		// but not its length.
		this.pageSize = 20;
		// The filter argument sent to the service is always 0; no constructor parameter changes
		// it.
		this.filter = 0;
		this.status = status;
		this.startDate = startDate;
		this.endDate = endDate;
		this.reply = reply;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		MallSellerOrderService orderService = ServiceFactory.getInstance()
				.getService(MallSellerOrderService.class);

		ArrayList<?> resultDTO = new ArrayList<>(
				orderService.getMallOrderListFor(pageIndex, pageSize, filter,
						status, startDate, endDate));
		return resultDTO;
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
