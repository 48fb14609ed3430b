/*
 * Fetches the cities of one province from AppGlobalRegionService.getCityList. The list goes to the
 * caller's message as obj with arg1 0. Any ServiceException goes to the owner's handleServiceError
 * with that message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AppGlobalRegionService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

import java.util.List;

/**
 * 市列表
 *
 */
final class CityListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	/**
	 * Passed unchanged as the only argument of getCityList.
	 */
	private final Short provinceId;
	private final Message message;

	CityListInvoker(SellerServiceClient owner, Short provinceId, Message message){
		this.owner=owner;
		this.provinceId=provinceId;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		// Only List is required here, not ArrayList, so any List the service returns is accepted.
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
		return appGlobalRegionService.getCityList(provinceId);
	}
}
