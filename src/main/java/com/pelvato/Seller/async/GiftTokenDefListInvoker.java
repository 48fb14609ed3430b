/*
 * Searches gift token definitions by keyword, one page at a time, through GiftDefService. The page
 * is posted as an ArrayList on the caller's message with arg1 0. Errors go to the owner's
 * handleServiceError with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.GiftDefService;

import java.util.ArrayList;

/**
 * 赠品券版本列表
 *
 */
final class GiftTokenDefListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final String keyword;
	/**
	 * Boxed page values are passed on without any default being applied here.
	 */
	private final Integer pageNo;
	private final Integer pageSize;
	private final Message message;

	GiftTokenDefListInvoker(SellerServiceClient owner, String keyword, Integer pageNo, Integer pageSize, Message message){
		this.owner=owner;
		this.keyword = keyword;
		this.pageNo=pageNo;
		this.pageSize=pageSize;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList resultList = (ArrayList)result;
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
		// pageSize goes before pageNo, the reverse of the constructor order, so page 1 of size 10
		// becomes (keyword, 10, 1).
		return (ArrayList)giftDefService.getGiftTokenDefListApp(keyword, pageSize, pageNo);
	}
}
