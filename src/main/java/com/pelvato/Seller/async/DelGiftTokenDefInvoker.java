/*
 * Deletes one gift token definition by id through GiftDefService and signals the caller when done.
 * There is no payload: success is only the message with arg1 0. Failure goes through the owner's
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.GiftDefService;

/**
 * 删除赠品券版本
 *
 */
final class DelGiftTokenDefInvoker extends ServiceAsyncInvoker {


	private final SellerServiceClient owner;
	private final Long giftTokenDefId;
	private final Message message;
	
	DelGiftTokenDefInvoker(SellerServiceClient owner, Long giftTokenDefId, Message message){
		this.owner=owner;
		this.giftTokenDefId = giftTokenDefId;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		if(message!=null){
			message.arg1 = 0;
			// obj is not touched, so whatever the caller stored there is delivered unchanged.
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
		giftDefService.delGiftTokenDefApp(giftTokenDefId);
		// Returns null because the delete call gives nothing back, and onPostInvoke ignores its
		// argument.
		return null;
	}
}
