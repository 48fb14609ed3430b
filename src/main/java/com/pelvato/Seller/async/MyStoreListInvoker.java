/*
 * Fetches the current customer's store list from AccountService in the background and sends it as
 * obj of the given Message with arg1 0. A ServiceException goes with the message to the owner's
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

import java.util.ArrayList;

final class MyStoreListInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final Message message;

	MyStoreListInvoker(final SellerServiceClient _owner, final Message _message) {
		owner = _owner;
		
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance().getService(AccountService.class);
		ArrayList list = (ArrayList) service.getMyStoreListByCustomer();
		
		return list;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}
	
	@Override
	public void onPostInvoke(final Object result) {
		ArrayList list = (ArrayList)result;

		// This check is on the list, not the message: a null list sends nothing, so the receiver
		// gets no reply in that case.
		if (list != null) {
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
