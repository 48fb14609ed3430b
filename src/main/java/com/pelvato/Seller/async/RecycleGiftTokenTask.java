/*
 * Recycles one gift token by its numeric id through SellerStoreService and posts the DTO the
 * service returns on a Message with arg1 0. A failure arrives as a ServiceException and goes to
 * the owner's handleServiceError with the same Message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

final class RecycleGiftTokenTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	/**
	 * A primitive id, so it cannot be null; it is passed to the service unchanged.
	 */
	final long giftTokenId;
	final Message message;

	RecycleGiftTokenTask(SellerServiceClient owner, long giftTokenId,
			Message message) {
		this.owner = owner;
		this.giftTokenId = giftTokenId;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory
				.getInstance().getService(SellerStoreService.class);
		CustomerGiftTokenDTO token = service.recycleGiftToken(giftTokenId);
		return token;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) result;
		// With a null Message the recycle call has still been made, and only its result is
		// dropped.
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
