/*
 * Loads the goods that a single gift token definition can be exchanged for, using
 * GiftDefService.checkGiftTokenDefGoodsList. The list is posted on the caller's message with arg1
 * 0. A ServiceException goes to the owner with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.GiftDefService;

import java.util.ArrayList;

/**
 * 该赠品券可兑换商品列表
 *
 */
final class CheckGiftTokenGoodsInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Long giftDefId;
	private final Message message;

	CheckGiftTokenGoodsInvoker(SellerServiceClient owner, Long giftDefId, Message message){
		this.owner=owner;
		this.giftDefId=giftDefId;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList resultList = (ArrayList)result;
		// Without a message there is no one to notify, so the list is discarded.
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultList;
			message.sendToTarget();
		}
	}
	
	@Override
	public void onExceptionInvoke(ServiceException se) {
		owner.handleServiceError(message, se);
	}

	@Override
	public Object doInvokeInBackground() {
		GiftDefService giftDefService = (GiftDefService)ServiceFactory.getInstance().getService(GiftDefService.class);
		// The service result must be an ArrayList or null, or this cast throws ClassCastException.
		return (ArrayList)giftDefService.checkGiftTokenDefGoodsList(giftDefId);
	}
}
