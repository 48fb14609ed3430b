/*
 * Pull-down refresh handler for ActivityCashRecord. It calls the static refreshRecords with the
 * activity only when a network is available; without one the pull is ignored.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CashRecordRefreshListener implements OnRefreshListener {
	final ActivityCashRecord activity;
	CashRecordRefreshListener(ActivityCashRecord activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase view) {
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			ActivityCashRecord.refreshRecords(activity);
		}
	}
}
