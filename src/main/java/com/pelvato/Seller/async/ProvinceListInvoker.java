/*
 * Fetches the full province list from AppGlobalRegionService with no parameters. The list is
 * posted on the caller's message as obj with arg1 0. A ServiceException goes to the owner's
 * handleServiceError with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AppGlobalRegionService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

import java.util.List;

/**
 * 省列表
 *
 */
final class ProvinceListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	private final Message message;

	ProvinceListInvoker(SellerServiceClient owner, Message message){
		this.owner=owner;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		// Any List type is accepted, and a null message discards the result.
		List resultList = (List)result;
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
		AppGlobalRegionService appGlobalRegionService = (AppGlobalRegionService)ServiceFactory.getInstance().getService(AppGlobalRegionService.class);
		return appGlobalRegionService.getProvinceList();
	}
}
