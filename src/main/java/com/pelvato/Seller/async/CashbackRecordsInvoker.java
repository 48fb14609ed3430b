/*
 * Fetches one page of cashback records for a customer via CashbackService and delivers the list as
 * message.obj with arg1 0. Service failures go to the owner's handleServiceError with the same
 * message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.CashbackService;

import java.util.ArrayList;

/**
 * 返利记录
 *
 */
final class CashbackRecordsInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Long customerId;
	private final int pageNo;
	private final int pageSize;
	private final Message message;

	CashbackRecordsInvoker(SellerServiceClient owner, Long customerId, int pageNo, int pageSize, Message message){
		this.owner=owner;
		this.customerId=customerId;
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
		// The raw ArrayList cast matches the cast in doInvokeInBackground. A null result is sent
		// as a null obj.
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
		CashbackService cashbackService = (CashbackService)ServiceFactory.getInstance().getService(CashbackService.class);
		// pageSize goes before pageNo, the reverse of the constructor order, so page 2 of size 20
		// becomes the call (customerId, 20, 2).
		return (ArrayList)cashbackService.getCashbackRecordByCustomerIdList(customerId, pageSize, pageNo);
	}
}
