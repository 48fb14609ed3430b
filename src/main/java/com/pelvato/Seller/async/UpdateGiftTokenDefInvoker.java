/*
 * Updates a gift token definition through GiftDefService and posts the returned DTO on the
 * caller's message with arg1 0. doInvokeInBackground decides whether to include data read from
 * remark. A ServiceException goes to the owner's handleServiceError with the same message.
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
 * 更新赠品券版本
 *
 */
final class UpdateGiftTokenDefInvoker extends ServiceAsyncInvoker {
	
	private final SellerServiceClient owner;
	private final GiftTokenDefAppDTO giftTokenDef;
	/**
	 * Used as the input to BitmapUtil.readImage when it is non-empty.
	 */
	private final String remark;
	private final Message message;
	
	UpdateGiftTokenDefInvoker(SellerServiceClient owner, String remark, GiftTokenDefAppDTO giftTokenDef, Message message){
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
		// A null message means the updated DTO is dropped without notifying anyone.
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
		// StringUtil.isEmpty(remark) selects null as the second argument; otherwise
		// readImage(remark) supplies it. Either way, the DTO the service returns is passed to
		// onPostInvoke.
		GiftTokenDefAppDTO resultDto = StringUtil.isEmpty(remark) ? giftDefService.updateGiftTokenDefApp(giftTokenDef,null):giftDefService.updateGiftTokenDefApp(giftTokenDef,BitmapUtil.readImage(remark));
		return resultDto;
	}
}
