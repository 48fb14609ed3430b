/*
 * Asks BusinessAppService for the seller's business-area total in the background and sends the
 * resulting Integer as obj of the given Message with arg1 0. A ServiceException is passed with the
 * message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.business.contract.service.BusinessAppService;
import com.x.mymall.core.contract.ServiceException;

final class BusinessAreaTotalityInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	final Message message;

	BusinessAreaTotalityInvoker(final SellerServiceClient _owner, final Message _message) {
		owner = _owner;

		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		final BusinessAppService service = (BusinessAppService) ServiceFactory.getInstance().getService(BusinessAppService.class);
		Integer result = service.getBusinessAreaTotalitySeller();

		return result;
	}

	@Override
	public void onExceptionInvoke(final ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(final Object result) {
		// The value stays boxed, so a null total reaches the receiver as a null obj.
		Integer items = (Integer) result;

		if (message != null) {
			message.arg1 = 0;
			message.obj = items;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
