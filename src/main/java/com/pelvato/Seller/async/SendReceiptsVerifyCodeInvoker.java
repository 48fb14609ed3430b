/*
 * Asks AppReceiptsOrderService to send a receipts verification code for a phone number and an
 * amount. It then signals the caller's message with arg1 0 and no result. A ServiceException goes
 * to the owner's handleServiceError with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * 发送收款单验证码
 *
 */
final class SendReceiptsVerifyCodeInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final String phone;
	/**
	 * Passed unchanged, together with the phone number, to sendReceiptsOrderVerifyCode.
	 */
	private final double amount;
	private final Message message;

	SendReceiptsVerifyCodeInvoker(SellerServiceClient owner, String phone, double amount, Message message){
		this.owner=owner;
		this.phone=phone;
		this.amount=amount;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		// Success carries no obj, so the caller sees only the message arriving.
		if(message!=null){
			message.arg1 = 0;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	@Override
	public Object doInvokeInBackground() {
		AppReceiptsOrderService appReceiptsOrderService = (AppReceiptsOrderService)ServiceFactory.getInstance().getService(AppReceiptsOrderService.class);
		appReceiptsOrderService.sendReceiptsOrderVerifyCode(phone, amount);
		// Returns null because the send call returns nothing, and onPostInvoke never reads its
		// argument.
		return null;
	}
}
