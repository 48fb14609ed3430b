/*
 * Fetches a page of customers for a seller and store from CustomerService in the background and
 * sends the list as obj of the given Message with arg1 0. A ServiceException is forwarded with the
 * message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.CustomerService;

import java.util.ArrayList;

final class CustomerListInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	final String sellerId;
	/**
	 * The store id is an int here. It is passed with the seller id string and the page number, in
	 * that order, to getCustomerListBySellerIdAndStoreId.
	 */
	final int storeId;
	final int pageNo;
	final Message message;

	CustomerListInvoker(final SellerServiceClient _owner, final String _sellerId, final int _storeId
			, final int _pageNo, final Message _message) {
		owner = _owner;

		sellerId = _sellerId;
		storeId = _storeId;
		pageNo = _pageNo;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		CustomerService service = (CustomerService) ServiceFactory.getInstance().getService(CustomerService.class);
		ArrayList list = (ArrayList) service.getCustomerListBySellerIdAndStoreId(sellerId, storeId, pageNo);
		
		return list;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(final Object result) {
		ArrayList list = (ArrayList)result;
		
		if (message != null) {
			message.arg1 = 0;
			message.obj = list;
			
			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
