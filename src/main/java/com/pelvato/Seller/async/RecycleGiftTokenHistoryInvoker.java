/*
 * Loads one page of gift token recycle history within a date range through SellerStoreService. The
 * ArrayList is posted on the caller's message with arg1 0. A ServiceException goes to the owner's
 * handleServiceError with that message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;
import java.util.Date;

/**
 * 使用记录列表
 *
 */
final class RecycleGiftTokenHistoryInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	/**
	 * Both range bounds are kept exactly as given; no check of their order is done here.
	 */
	private final Date beginDate;
	private final Date endDate;
	private final Integer pageNo;
	private final Integer pageSize;
	private final Message message;

	RecycleGiftTokenHistoryInvoker(SellerServiceClient owner, Date beginDate, Date endDate, Integer pageNo, Integer pageSize, Message message){
		this.owner=owner;
		this.beginDate=beginDate;
		this.endDate=endDate;
		this.pageNo=pageNo;
		this.pageSize=pageSize;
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
		SellerStoreService sellerStoreService = (SellerStoreService)ServiceFactory.getInstance().getService(SellerStoreService.class);
		// The arguments go end date first, then begin date, then pageSize before pageNo. Keep this
		// order in mind if the constructor changes, since it is the reverse of the constructor's
		// order.
		return (ArrayList)sellerStoreService.getMyRecycleGiftTokenHistoryList(endDate,beginDate,pageSize,pageNo);
	}
}
