/*
 * Submits an old and a new password to AccountService.changePassword in the background and, on
 * success, sends the given Message with arg1 0 and no payload.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class ChangePasswordInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	final String oldPassword;
	final String newPassword;
	final Message message;

	ChangePasswordInvoker(final SellerServiceClient _owner, final String _oldPassword
			, final String _newPassword, final Message _message) {
		owner = _owner;

		oldPassword = _oldPassword;
		newPassword = _newPassword;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance().getService(AccountService.class);
		service.changePassword(oldPassword, newPassword);

		// Returns null, because onPostInvoke only signals completion.
		return null;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		// The base class's exception handling runs first, and then the owner's handleServiceError
		// receives the message and the exception.
		super.onExceptionInvoke(ex);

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
