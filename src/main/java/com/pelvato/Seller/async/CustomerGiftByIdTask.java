/*
 * Fetches one customer gift token by its customer-gift id through SellerStoreService and hands it
 * to the caller's Message. doInvokeInBackground makes the service call and returns the DTO, and
 * onPostInvoke casts its argument back to that type and posts it with arg1 0. A ServiceException
 * goes to the owner's handleServiceError with the same Message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

final class CustomerGiftByIdTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	/**
	 * Boxed Long passed to the service as is; the constructor does no null check.
	 */
	final Long customerGiftId;

	CustomerGiftByIdTask(SellerServiceClient owner, Long customerGiftId,
			Message message) {
		this.owner = owner;
		this.customerGiftId = customerGiftId;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory
				.getInstance().getService(SellerStoreService.class);
		CustomerGiftTokenDTO giftToken = service
				.getCustomerGiftByCustomerGiftId(customerGiftId);
		return giftToken;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) result;
		// A null Message means no reply is wanted, and the DTO is then dropped.
		if (message != null) {
			message.arg1 = 0;
			message.obj = token;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
