/*
 * Looks up a customer by a phone number or ID number through AccountService, reports the result on
 * a Message, and merges it into a caller-owned CustomerDTO that is then saved to the owner's
 * session. onPostInvoke posts the looked-up DTO first and only then updates and stores the shared
 * customer object. A ServiceException goes to the owner's handleServiceError and changes neither
 * the customer nor the session.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

final class CustomerLookupTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;
	final String phoneNumberOrIdNumber;
	/**
	 * Caller's object that receives the looked-up fields; it must be non-null whenever the lookup
	 * returns a customer.
	 */
	final CustomerDTO customer;

	CustomerLookupTask(SellerServiceClient owner,
			String phoneNumberOrIdNumber, Message message, CustomerDTO customer) {
		this.owner = owner;
		this.phoneNumberOrIdNumber = phoneNumberOrIdNumber;
		this.message = message;
		this.customer = customer;
	}

	@Override
	public final Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance()
				.getService(AccountService.class);
		CustomerDTO newCust = service.getCustomerByPhoneNumberOrIdNumber(
				phoneNumberOrIdNumber);

		return newCust;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerDTO newCust = (CustomerDTO) result;
		if (message != null) {
			message.arg1 = 0;
			// The Message carries the fresh DTO from the service, not the caller's customer object
			// that is updated below.
			message.obj = newCust;
			message.sendToTarget();
		}

		// Only these six fields are copied, so every other field of the caller's customer keeps
		// its old value. A null lookup result leaves both the customer and the session untouched.
		if (newCust != null) {
			customer.setIdNumber(newCust.getIdNumber());
			customer.setRealName(newCust.getRealName());
			customer.setGender(newCust.getGender());
			customer.setPhoneNumber(newCust.getPhoneNumber());
			customer.setQq(newCust.getQq());
			customer.setEmail(newCust.getEmail());
			owner.session.put(customer, new LocalDataStore(owner.context));
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
