/*
 * Fetches one page of business areas from BusinessAppService in the background and delivers it
 * through an Android Message with arg1 0, arg2 set to the requested page number and obj set to the
 * list. A ServiceException goes to the owner's handleServiceError with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.business.contract.service.BusinessAppService;
import com.x.mymall.core.contract.ServiceException;

import java.util.ArrayList;

final class BusinessAreaInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final Integer pageNo;
	final Integer pageSize;
	final Message message;

	BusinessAreaInvoker(final SellerServiceClient _owner, final Integer _page
			, final Integer _pageSize, final Message _message) {
		owner = _owner;
		
		pageNo = _page;
		pageSize = _pageSize;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		BusinessAppService service = (BusinessAppService) ServiceFactory.getInstance().getService(BusinessAppService.class);
		
		// The service result is copied into a new ArrayList, which is the type onPostInvoke casts
		// it to.
		return new ArrayList(service.getBusinessAreaListSeller(pageNo, pageSize));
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
			message.arg2 = pageNo;
			message.obj = items;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
