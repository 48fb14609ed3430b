/*
 * Looks up a phone's assets in a store in the background and passes the result to the bill
 * screen's static showCustomerAsset. A record counts as a member only when it exists and is
 * flagged registered; otherwise null is passed. With chargeFlag false, a found member goes
 * straight on to submitOrder, so this task sits between the confirm tap and the submit.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Shows the member's assets; an unknown member shows as not existing. From the confirm button
 * (chargeFlag false) a member found by code goes on to submit the order.
 */
final class QueryCustomerTask extends ServiceAsyncInvoker {
	final ActivityOrderWaitBill bill;
	final String phone;
	final long storeId;

	QueryCustomerTask(ActivityOrderWaitBill bill, String phone, long storeId) {
		this.bill = bill;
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
		CustomerAssetInfoDTO asset = (CustomerAssetInfoDTO) result;
		// Boolean.TRUE.equals treats a null flag as not registered instead of failing on unboxing.
		boolean found = asset != null && Boolean.TRUE.equals(asset.getIsRegisteredCustomer());
		ActivityOrderWaitBill.showCustomerAsset(bill, found ? asset : null);
		if (found && !bill.chargeFlag) {
			bill.submitOrder();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		// A failed lookup only shows the message and submits nothing.
		ToastUtil.show(bill, ex.getMessage());
	}
}
