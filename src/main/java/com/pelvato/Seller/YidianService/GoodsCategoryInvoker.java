/*
 * Service invoker for SellerServiceClient. The background step fetches the seller's categories
 * from GoodsService and copies them into a new ArrayList. The callbacks then answer through the
 * Message that was handed in.
 */
package com.pelvato.Seller.YidianService;

import android.os.Message;

import com.pelvato.Seller.async.SellerServiceClient;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.GoodsService;

import java.util.ArrayList;

/**
 * Downloads the seller's goods categories for the sync service and posts them through its message (arg1 0 and
 * the list in obj), or the error through SellerServiceClient.
 */
final class GoodsCategoryInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	GoodsCategoryInvoker(SellerServiceClient owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public Object doInvokeInBackground() {
		GoodsService service = (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);
		// The copy gives the receiver its own ArrayList; a null list from the service makes this
		// constructor throw NullPointerException.
		return new ArrayList(service.getGoodsCategoryListBySeller());
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(Object result) {
		message.arg1 = 0;
		message.obj = result;
		// The message is sent here only on success; on the error path it goes to
		// handleServiceError instead.
		message.sendToTarget();
	}
}
