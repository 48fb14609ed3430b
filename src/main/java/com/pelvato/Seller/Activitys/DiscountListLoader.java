/*
 * Runs in the background and hands ActivityCashDone.showDiscounts either a fresh ArrayList copy of
 * the token list or null.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * Gift tokens the receipt deducted: the ones it carries, else the server's list for its id.
 */
final class DiscountListLoader extends ServiceAsyncInvoker {
	final ActivityCashDone activity;

	DiscountListLoader(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public Object doInvokeInBackground() {
		// An offline receipt never queries the server, and its own list is returned even when it
		// is null.
		if (activity.order.getGifttokenDTOList() != null
				|| activity.getIntent().getBooleanExtra("is_offline", false)) {
			return activity.order.getGifttokenDTOList();
		}
		return ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
				.getReceiptsOrderGifttokenList(activity.order.getId());
	}

	@Override
	public void onPostInvoke(Object result) {
		// Copied into a new ArrayList, so the screen does not hold the list it was given.
		ActivityCashDone.showDiscounts(activity, result == null ? null : new ArrayList((java.util.List) result));
	}
}
