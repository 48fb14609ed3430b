/*
 * Fetches one page of a customer's receipts orders in the store through AppReceiptsOrderService.
 * The ArrayList is posted on the caller's message with arg1 0. A ServiceException goes to the
 * owner's handleServiceError with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * 收款单列表
 *
 */
final class ReceiptsOrderListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Long customerId;
	private final int pageNo;
	private final int pageSize;
	private final Message message;

	ReceiptsOrderListInvoker(SellerServiceClient owner, Long customerId, int pageNo, Message message){
		this.owner=owner;
		this.customerId=customerId;
		this.pageNo = pageNo;
		// Page size is fixed at 15, so callers choose only the page number, and every call passes
		// 15 as the size.
		this.pageSize=15;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList resultList = (ArrayList)result;
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultList;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	@Override
	public Object doInvokeInBackground() {
		AppReceiptsOrderService appReceiptsOrderService = (AppReceiptsOrderService)ServiceFactory.getInstance().getService(AppReceiptsOrderService.class);
		// Here pageNo comes before pageSize, the reverse of the cashback and gift token list
		// calls.
		return (ArrayList)appReceiptsOrderService.getReceiptsOrderListByCustomerInStore(customerId, pageNo, pageSize);
	}
}
