package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.views.PullToFresh.OnRefreshListener;
import com.pelvato.CustomUtil.views.PullToFresh.PullToRefreshBase;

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
