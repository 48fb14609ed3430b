/*
 * Fetches a phone's assets in a store in the background for the order log screen. On either
 * outcome it dismisses the screen's progress dialog before showing the result or the error. A
 * missing or unregistered record reaches showAssetInfo as null. When autoSearch is false, a found
 * member leads straight into settle for the order the row adapter holds, using the same phone.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Shows the member's assets. When settling (autoSearch false) a member found by code is settled
 * at once.
 */
final class QueryPhoneTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final String phone;
	final long storeId;

	QueryPhoneTask(ActivityOrderLog log, String phone, long storeId) {
		this.log = log;
		this.phone = phone;
		this.storeId = storeId;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(SellerStoreService.class)
				.getCustomerAssetInfoInStore(phone, storeId);
	}

	@Override
	public void onPostInvoke(Object result) {
		log.progressDialog.dismiss();
		CustomerAssetInfoDTO asset = (CustomerAssetInfoDTO) result;
		// A null registration flag counts as not registered.
		boolean found = asset != null && Boolean.TRUE.equals(asset.getIsRegisteredCustomer());
		log.showAssetInfo(found ? asset : null);
		if (found && !log.autoSearch) {
			// The order id is read when the reply arrives, so it is whichever order the adapter
			// holds at that moment.
			log.settle(log.orderManager.getOrderId(), phone);
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}
}
