/*
 * Requests a recycle verification code for a phone number and a list of gift token ids through
 * SellerStoreService. It then signals completion on a Message with arg1 0 and no payload. The
 * background call returns null, and a ServiceException is passed to the owner's
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;

final class RecycleGiftTokenSendCodeTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final String phoneNumber;
	/**
	 * A raw ArrayList kept by reference, not copied, and handed to the service unchanged.
	 */
	final ArrayList tokenIds;

	RecycleGiftTokenSendCodeTask(SellerServiceClient owner,
			String phoneNumber, ArrayList tokenIds, Message message) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
		this.tokenIds = tokenIds;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory
				.getInstance().getService(SellerStoreService.class);
		service.sendRecycleGiftTokenVerifyCode(phoneNumber, tokenIds);
		return null;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		// obj is left as the caller set it, because this step has no result to carry.
		if (message != null) {
			message.arg1 = 0;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
