/*
 * Adds a gift token definition through GiftDefService and reports the DTO the service returns
 * through the caller's Android Message. doInvokeInBackground chooses between two forms of the add
 * call based on remark. onPostInvoke puts the result in the message, and onExceptionInvoke hands
 * the same message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.service.GiftDefService;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.StringUtil;

/**
 * 增加赠品券版本
 *
 */
final class AddGiftTokenDefInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final GiftTokenDefAppDTO giftTokenDef;
	/**
	 * Used as the input to BitmapUtil.readImage when it is non-empty.
	 */
	private final String remark;
	private final Message message;
	
	AddGiftTokenDefInvoker(SellerServiceClient owner, String remark, GiftTokenDefAppDTO giftTokenDef, Message message){
		this.owner=owner;
		this.remark = remark;
		this.giftTokenDef = giftTokenDef;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		GiftTokenDefAppDTO resultDto = (GiftTokenDefAppDTO)result;
		// A null message means no one is notified, and the result is dropped.
		if(message!=null){
			message.arg1 = 0;
			message.obj = resultDto;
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
		new BitmapUtil();
		// An empty remark sends null as the second argument. Otherwise the result of
		// readImage(remark) is sent with the DTO.
		GiftTokenDefAppDTO resultDto = StringUtil.isEmpty(remark) ? giftDefService.addGiftTokenDefApp(giftTokenDef,null):giftDefService.addGiftTokenDefApp(giftTokenDef,BitmapUtil.readImage(remark));
		return resultDto;
	}
}
