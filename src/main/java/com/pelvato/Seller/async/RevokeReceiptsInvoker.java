/*
 * Revokes one receipts order by id, with a reason, through AppReceiptsOrderService in the
 * background, then sends the given Message with arg1 0 and no payload. A ServiceException goes
 * with the message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

final class RevokeReceiptsInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	/**
	 * This is a primitive long, so the id cannot be null. The reason string is passed to
	 * revokeReceiptsOrder as given.
	 */
	final long orderId;
	final String reason;
	final Message message;

	RevokeReceiptsInvoker(final SellerServiceClient _owner, final long orderId, final String reason
			, final Message _message) {
		owner = _owner;

		this.orderId = orderId;
		this.reason = reason;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AppReceiptsOrderService service = (AppReceiptsOrderService) ServiceFactory.getInstance().getService(AppReceiptsOrderService.class);
		service.revokeReceiptsOrder(orderId, reason);

		return null;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(final Object result) {
		if (message != null) {
			message.arg1 = 0;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
