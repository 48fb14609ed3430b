/*
 * Switches a customer's current store through AccountService.switchCurrentStore in the background
 * and sends the returned CustomerDTO as obj of the given Message with arg1 0. A ServiceException
 * goes with the message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class SwitchStoreInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final Long customerId;
	/**
	 * Both ids are boxed Longs, passed to the service in the order customer, then store.
	 */
	final Long storeId;
	final Message message;

	SwitchStoreInvoker(final SellerServiceClient _owner, final Long _customerId
			, final Long _storeId, final Message _message) {
		owner = _owner;
		
		customerId = _customerId;
		storeId = _storeId;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance().getService(AccountService.class);
		CustomerDTO customer = service.switchCurrentStore(customerId, storeId);
		
		return customer;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}
	
	@Override
	public void onPostInvoke(final Object result) {
		CustomerDTO customer = (CustomerDTO)result;

		// A null DTO sends nothing. The message itself is not checked for null, so callers must
		// supply one.
		if (customer != null) {
			message.arg1 = 0;
			message.obj = customer;
			
			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
