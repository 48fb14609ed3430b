/*
 * Requests a verification code for a mobile number from AccountService in the background, passing
 * voice through as the second argument, then sends the given Message with arg1 0.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class VerifyCodeInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final String mobile;
	final boolean voice;
	final Message message;

	VerifyCodeInvoker(final SellerServiceClient _owner, final String _mobile
			, final boolean _voice, final Message _message) {
		owner = _owner;
		
		mobile = _mobile;
		voice = _voice;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance().getService(AccountService.class);
		service.getVerifyCode(mobile, voice);
		
		return null;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		// A ServiceException goes with the message to the owner's handleServiceError.
		owner.handleServiceError(message, ex);
	}
	
	@Override
	public void onPostInvoke(final Object result) {
		// The message is used without a null check, so callers must supply one.
		message.arg1 = 0;
		message.sendToTarget();
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
