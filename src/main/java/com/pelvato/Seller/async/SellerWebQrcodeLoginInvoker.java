/*
 * Submits a QR code string through AccountService.sellerWebQrcodeLogin in the background and
 * reports success through a Message with arg1 set to 0. The call returns nothing that is kept, and
 * failures are passed with the same reply to the client's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

/**
 * 通过二维码登录
 */
final class SellerWebQrcodeLoginInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;
	private final String qrcode;
	private final Message reply;

	SellerWebQrcodeLoginInvoker(SellerServiceClient handler, String qrcode,
			Message reply) {
		this.handler = handler;
		this.qrcode = qrcode;
		this.reply = reply;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService accountService = ServiceFactory.getInstance()
				.getService(AccountService.class);

		accountService.sellerWebQrcodeLogin(this.qrcode);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		// A null reply means a successful login is not reported to anyone.
		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}

}
