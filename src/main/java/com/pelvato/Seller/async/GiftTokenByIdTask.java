/*
 * Fetches one customer gift token by its numeric id through AssetService and posts the DTO on the
 * caller's Message with arg1 0. A ServiceException from the call goes to the owner's
 * handleServiceError with the same Message. When the Message is null, the result is simply not
 * reported.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.AssetService;

final class GiftTokenByIdTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	/**
	 * A primitive long, unlike the boxed id in CustomerGiftByIdTask, so it can never be null.
	 */
	final long giftTokenId;

	GiftTokenByIdTask(SellerServiceClient owner, long giftTokenId,
			Message message) {
		this.owner = owner;
		this.giftTokenId = giftTokenId;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		AssetService service = (AssetService) ServiceFactory.getInstance()
				.getService(AssetService.class);
		CustomerGiftTokenDTO giftToken = service.getGiftToken(giftTokenId);
		return giftToken;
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
