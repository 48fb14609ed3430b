/*
 * Lists a customer's gift tokens in the store, filtered by status and split into pages, through
 * SellerStoreService. The ArrayList is posted on the caller's message with arg1 0. A
 * ServiceException goes to the owner's handleServiceError with that message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;

/**
 * 赠品券记录
 *
 */
final class GifttokenListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Long customerId;
	/**
	 * A boxed status filter, passed straight through to the service.
	 */
	private final Integer status;
	private final Integer pageNo;
	private final Integer pageSize;
	private final Message message;

	GifttokenListInvoker(SellerServiceClient owner, Long customerId, Integer status, Integer pageNo, Integer pageSize,Message message){
		this.owner=owner;
		this.customerId=customerId;
		this.status=status;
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
		// The argument order is customerId, status, then pageSize before pageNo, which differs
		// from the constructor order. For example, page 3 of size 15 becomes (customerId, status,
		// 15, 3).
		return (ArrayList)sellerStoreService.getGifttokenListByCustomerInStore(customerId,status,pageSize,pageNo);
	}
}
