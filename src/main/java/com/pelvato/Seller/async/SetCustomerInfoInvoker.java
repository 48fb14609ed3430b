/*
 * Saves a CustomerDTO through AccountService.setCustomerInfo in the background and, once done,
 * sends the given Message with arg1 0 and no payload. A ServiceException goes with the message to
 * the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class SetCustomerInfoInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	/**
	 * The DTO reference is kept and passed to the service only when the background call runs, so
	 * changes made to the object before then are included.
	 */
	final CustomerDTO customer;
	final Message message;

	SetCustomerInfoInvoker(final SellerServiceClient _owner, final CustomerDTO _customer, final Message _message) {
		owner = _owner;

		customer = _customer;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance().getService(AccountService.class);
		service.setCustomerInfo(customer);

		return null;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(final Object result) {
		if (message != null) {
			message.arg1 = 0;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
