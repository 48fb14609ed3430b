/*
 * Asks StoreService to follow a store by id for the seller and returns the service's Integer
 * result through a Message with arg1 0. onPostInvoke casts its argument back to the Integer that
 * doInvokeInBackground returns, and a ServiceException goes to the owner's handleServiceError
 * instead.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.StoreService;

final class FollowStoreTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final String storeId;

	FollowStoreTask(SellerServiceClient owner, String storeId, Message message) {
		this.owner = owner;
		this.storeId = storeId;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		StoreService service = (StoreService) ServiceFactory.getInstance()
				.getService(StoreService.class);
		Integer result = service.followStoreBySeller(storeId);
		return result;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		// The result stays boxed, so a null Integer reaches obj as null without any unboxing
		// error.
		Integer result1 = (Integer) result;
		if (message != null) {
			message.arg1 = 0;
			message.obj = result1;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}
}
