/*
 * Fetches the seller's store list from SellerStoreService in the background and stores it in the
 * owner's session, together with a LocalDataStore built from the owner's context. It then sends
 * the list as obj of the given Message with arg1 0.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

import java.util.ArrayList;

final class StoreListInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final Message message;

	StoreListInvoker(final SellerServiceClient _owner, final Message _message) {
		owner = _owner;
		
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory.getInstance().getService(SellerStoreService.class);
		
		return new ArrayList(service.getStoreList());
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}
	
	@Override
	public void onPostInvoke(final Object result) {
		ArrayList items = (ArrayList)result;

		// owner.session.put runs before the message is sent, and it runs even when no message was
		// supplied.
		if (items != null) {
			LocalDataStore local = new LocalDataStore(owner.context);
			owner.session.put(items, local);
			
			if (message != null) {
				message.obj = items;
				message.arg1 = 0;

				message.sendToTarget();
			}
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
