/*
 * Queries MoreCustomerGiftService with a gift token string and posts the returned object on a
 * Message with arg1 0. A ServiceException is handed to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.MoreCustomerGiftService;

final class MoreGiftTokenExpireTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	/**
	 * The token as a string, passed to the service unchanged.
	 */
	final String giftToken;

	MoreGiftTokenExpireTask(SellerServiceClient owner, String giftToken,
			Message message) {
		this.owner = owner;
		this.giftToken = giftToken;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		MoreCustomerGiftService service = (MoreCustomerGiftService) ServiceFactory
				.getInstance().getService(MoreCustomerGiftService.class);
		// The service result is returned untyped, and onPostInvoke casts it to
		// CustomerGiftTokenDTO, so a result of any other type would throw ClassCastException
		// there.
		return service.getMoreGiftTokenIsExpire(giftToken);
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) result;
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
