/*
 * Reads a customer's in-store cash balance from CustomerService and posts it as a Double in
 * message.obj with arg1 0. A ServiceException is handed to the owner's handleServiceError with the
 * same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.CustomerService;

/**
 * 客户现金余额
 *
 */
final class CustomerBalanceInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Long customerId;
	private final Message message;

	CustomerBalanceInvoker(SellerServiceClient owner, Long customerId, Message message){
		this.owner=owner;
		this.customerId=customerId;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		// A null service result is sent as a null obj, not as zero.
		Double resultD = (Double)result;
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultD;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	@Override
	public Object doInvokeInBackground() {
		CustomerService customerService = (CustomerService)ServiceFactory.getInstance().getService(CustomerService.class);
		return customerService.getCustomerBalanceInStoreByCustomerId(customerId);
	}
}
