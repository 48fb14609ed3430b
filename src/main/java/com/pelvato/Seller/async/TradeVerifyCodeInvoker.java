/*
 * Asks SellerStoreService to send a trade order verification code for a mobile number and amount
 * in the background, then sends the given Message with arg1 0. A ServiceException goes with the
 * message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

final class TradeVerifyCodeInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final String mobile;
	final double amount;
	final int type;
	final Message message;

	TradeVerifyCodeInvoker(final SellerServiceClient _owner, final String _mobile
			, final double _amount, final Message _message) {
		owner = _owner;
		
		mobile = _mobile;
		amount = _amount;
		// type has no constructor parameter and is always 1 for this invoker. It is passed as the
		// third argument of sendTradeOrderVerifyCode.
		type = 1;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		SellerStoreService service = (SellerStoreService) ServiceFactory.getInstance().getService(SellerStoreService.class);
		service.sendTradeOrderVerifyCode(mobile, amount, type);
		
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
