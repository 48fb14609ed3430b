/*
 * Recycles a set of gift tokens, confirmed by an SMS verification code, through SellerStoreService
 * and posts the returned tokens as an ArrayList on a Message with arg1 0. The service's collection
 * is copied into a new ArrayList before it leaves the background call. A ServiceException is
 * forwarded to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;

final class RecycleGiftTokenByCodeTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	/**
	 * A raw ArrayList of token ids, kept by reference and passed to the service as is.
	 */
	final ArrayList tokenIds;
	final String verifyCode;

	RecycleGiftTokenByCodeTask(SellerServiceClient owner,
			ArrayList tokenIds, String verifyCode, Message message) {
		this.owner = owner;
		this.tokenIds = tokenIds;
		this.verifyCode = verifyCode;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory
				.getInstance().getService(SellerStoreService.class);
		return new ArrayList(service.recycleGiftTokenBySMSVerifyCode(tokenIds,
				verifyCode));
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		ArrayList tokens = (ArrayList) result;
		if (message != null) {
			message.arg1 = 0;
			message.obj = tokens;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
