/*
 * Downloads one page of goods version entries from GoodsService in the background and sends it
 * through the given Message with arg1 0, arg2 set to the requested page and obj set to the list. A
 * ServiceException goes with the message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.GoodsService;

import java.util.ArrayList;

final class GoodsPageInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final int page;
	final int pageSize;
	final Message message;

	GoodsPageInvoker(final SellerServiceClient _owner, final int _page
			, final Message _message) {
		owner = _owner;
		
		page = _page;
		// The page size is fixed at 5000. Callers choose only the page number, which is echoed
		// back in arg2.
		pageSize = 5000;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		GoodsService service = (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);
		
		return new ArrayList(service.getGoodsVersionPageList(page, pageSize));
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}
	
	@Override
	public void onPostInvoke(final Object result) {
		ArrayList items = (ArrayList)result;

		if (message != null) {
			message.arg1 = 0;
			message.arg2 = page;
			message.obj = items;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
