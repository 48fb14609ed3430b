/*
 * Loads a customer's charge-mall gift definitions from MallGoodsService in one fixed page and
 * posts them as an ArrayList on a Message with arg1 0. The background call copies the service's
 * collection into a new ArrayList, and onPostInvoke casts its argument back to ArrayList. A
 * ServiceException is forwarded to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.service.MallGoodsService;

import java.util.ArrayList;

final class GiftDefListLoader extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;
	final long customerId;
	final int pageIndex;
	final int pageSize;

	GiftDefListLoader(SellerServiceClient owner, long customerId,
			Message message) {
		this.owner = owner;
		this.customerId = customerId;
		// Page number and size are fixed here at page 1 with 1500 entries, and the constructor
		// takes no override for either.
		this.pageIndex = 1;
		this.pageSize = 1500;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		MallGoodsService mallService = (MallGoodsService) ServiceFactory
				.getInstance().getService(MallGoodsService.class);
		// Copying into a new ArrayList gives the receiver its own list, separate from the
		// collection the service returned.
		ArrayList giftDefs = new ArrayList(mallService.getChargeMallGiftDef(
				customerId, pageIndex, pageSize));
		return giftDefs;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		ArrayList giftDefs = (ArrayList) result;
		if (message != null) {
			message.arg1 = 0;
			message.obj = giftDefs;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}
}
