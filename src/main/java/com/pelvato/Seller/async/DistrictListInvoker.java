/*
 * Fetches the districts of one city from AppGlobalRegionService.getDistrictList. The list goes to
 * the caller's message as obj with arg1 0. A ServiceException is handled by the owner with the
 * same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.service.AppGlobalRegionService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

import java.util.List;

/**
 * 区列表
 *
 */
final class DistrictListInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient owner;
	/**
	 * Passed unchanged as the only argument of getDistrictList.
	 */
	private final Short cityId;
	private final Message message;

	DistrictListInvoker(SellerServiceClient owner, Short cityId,  Message message){
		this.owner=owner;
		this.cityId=cityId;
		this.message = message;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public void onPostInvoke(Object result) {
		// Any List type is accepted, and a null result is sent as a null obj.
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
		return appGlobalRegionService.getDistrictList(cityId);
	}	
}
