/*
 * Resolves a customer gift token from a dynamic secure code through SellerStoreService and posts
 * the DTO on a Message with arg1 0. The code string goes to the service as given, with no trimming
 * or checks here. A ServiceException is forwarded to the owner's handleServiceError along with the
 * Message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

final class GiftTokenBySecureCodeTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final String secureCode;

	GiftTokenBySecureCodeTask(SellerServiceClient owner, String secureCode,
			Message message) {
		this.owner = owner;
		this.secureCode = secureCode;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory
				.getInstance().getService(SellerStoreService.class);
		CustomerGiftTokenDTO giftToken = service
				.getCustomerGiftByDynamicSecureCode(secureCode);
		return giftToken;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		// A null DTO from the service is still posted, so the receiver must tell an empty obj
		// apart from a found token.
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
