/*
 * Gives a cashback amount with a remark to an account through SellerStoreService in the
 * background, then sends a success Message with arg1 set to 0 and no payload. The service call
 * returns nothing that is kept, and failures are handed with the same reply to the client's
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.SellerStoreService;

/**
 * 赠送返现
 */
final class GiveCashbackInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;
	private final String accountId;
	private final float amount;
	private final String remark;
	private final Message reply;

	GiveCashbackInvoker(SellerServiceClient handler, String accountId,
			float amount, String remark, Message reply) {
		this.handler = handler;
		this.accountId = accountId;
		this.amount = amount;
		this.remark = remark;
		this.reply = reply;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		SellerStoreService storeService = ServiceFactory.getInstance()
				.getService(SellerStoreService.class);

		// The fourth argument is always 0L; callers supply only the account, the amount and the
		// remark.
		storeService.giveCashback(accountId, amount, remark, 0L);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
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
