/*
 * Resets a password through AccountService in the background, using a mobile number, a
 * verification code and a new password. It then sends the given Message with arg1 0 and no
 * payload.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class ResetPasswordInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	final String mobile;
	final String verifyCode;
	final String newPassword;
	final Message message;

	/**
	 * The arguments are stored and later passed to resetPassword in the order mobile, code, new
	 * password.
	 */
	ResetPasswordInvoker(final SellerServiceClient _owner, final String _mobile
			, final String _code, final String _password, final Message _message) {
		owner = _owner;
		
		mobile = _mobile;
		verifyCode = _code;
		newPassword = _password;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance().getService(AccountService.class);
		service.resetPassword(mobile, verifyCode, newPassword);
		
		return null;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}
	
	@Override
	public void onPostInvoke(Object result) {
		// The message is used without a null check here, so callers must supply one.
		message.arg1 = 0;
		message.sendToTarget();
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
