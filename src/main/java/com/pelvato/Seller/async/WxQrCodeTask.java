/*
 * Gets a QR code URL string for a receipts order from AppReceiptsOrderService and posts it as obj
 * on a Message with arg1 0. A ServiceException is forwarded to the owner's handleServiceError with
 * the same Message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

final class WxQrCodeTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	/**
	 * A boxed Long passed to the service unchanged; the constructor does not reject null.
	 */
	final Long receiptsOrderId;

	WxQrCodeTask(SellerServiceClient owner, Long receiptsOrderId,
			Message message) {
		this.owner = owner;
		this.receiptsOrderId = receiptsOrderId;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		AppReceiptsOrderService service = (AppReceiptsOrderService) ServiceFactory
				.getInstance().getService(AppReceiptsOrderService.class);
		String url = service.getWXQRcodeUrl(receiptsOrderId);
		return url;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		// A null URL from the service is posted as is.
		String url = (String) result;
		if (message != null) {
			message.arg1 = 0;
			message.obj = url;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
