/*
 * Pull-down refresh handler for ActivityCashRecordListByOne. It reloads the first page only when a
 * network is available; offline, the pull is silently ignored.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CashRecordListRefreshListener implements OnRefreshListener {
	final ActivityCashRecordListByOne activity;
	CashRecordListRefreshListener(ActivityCashRecordListByOne activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase view) {
		// 下拉刷新数据
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			activity.loadFirstPage();
		}
	}
}
