/*
 * Handles the pull-down gesture on the goods list by starting a full sync, or by redrawing the
 * list from local data when no sync service is bound.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the goods down synchronizes them with the server; the list is shown again when that is done.
 */
final class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityOrderGoodsList list;

	GoodsRefreshListener(ActivityOrderGoodsList list) {
		this.list = list;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// syncService is null until the service connection is made and again after it drops, so
		// the refresh then falls back to local data.
		if (list.syncService != null) {
			list.syncService.syncAll();
		} else {
			list.refreshList();
		}
	}
}
