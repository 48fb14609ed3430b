/*
 * Runs as a ServiceAsyncInvoker. doInvokeInBackground picks the goods list off the UI thread, and
 * onPostInvoke puts it into the activity's goods adapter and sizes the list view. It reads
 * activity.order, so it must only start once OrderLoader has set that field.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.ListViewUtils;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * Goods of the shown receipt: the ones it carries (a local receipt always does), else the
 * server's list for its id.
 */
final class GoodsListLoader extends ServiceAsyncInvoker {
	final ActivityCashDone activity;

	GoodsListLoader(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public Object doInvokeInBackground() {
		// An offline receipt never goes to the server, even when its own list is null. That null
		// then becomes an empty list in onPostInvoke.
		if (activity.order.getGoodsDTOList() != null
				|| activity.getIntent().getBooleanExtra("is_offline", false)) {
			return activity.order.getGoodsDTOList();
		}
		return ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
				.getReceiptsOrderGoodsList(activity.order.getId());
	}

	@Override
	public void onPostInvoke(Object result) {
		// A new list is always passed, so the adapter never gets null or the DTO's own list.
		activity.goodsAdapter.setItems(result == null ? new ArrayList() : new ArrayList((java.util.List) result));
		activity.goodsList.setAdapter(activity.goodsAdapter);
		ListViewUtils.setListViewHeight(activity.goodsList);
	}
}
