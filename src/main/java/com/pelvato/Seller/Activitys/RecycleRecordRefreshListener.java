/*
 * Pull-to-refresh handler for ActivityRecycleRecord. With a network it calls loadRecords; without
 * one it shows a toast and ends the refresh at once.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecycleRecordRefreshListener implements OnRefreshListener {

	final ActivityRecycleRecord activity;

	RecycleRecordRefreshListener(ActivityRecycleRecord activityRecycleRecord) {
		activity = activityRecycleRecord;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			activity.loadRecords();
		} else {
			Toast.makeText(activity, "网络连接不可用", Toast.LENGTH_SHORT).show();
			// loadRecords is not called on this path, so nothing else ends the pull-to-refresh
			// state; it is completed here.
			refreshView.onRefreshComplete();
		}
	}
}
