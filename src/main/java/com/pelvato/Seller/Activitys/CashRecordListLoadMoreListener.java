/*
 * Handles the last row of ActivityCashRecordListByOne's pull-to-refresh list becoming visible. It
 * loads the next page only when a network is available, the activity has not flagged the end of
 * the data and no load is already running.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class CashRecordListLoadMoreListener implements OnLastItemVisibleListener {
	final ActivityCashRecordListByOne activity;
	CashRecordListLoadMoreListener(ActivityCashRecordListByOne activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		// 加载更多数据
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			// Once noMoreData is set, each scroll to the bottom shows a short "no more data" toast
			// instead of loading. With no network, nothing happens at all.
			if (!activity.noMoreData) {
				// isLoading stops a second page request from starting while one is still running.
				if (!activity.isLoading) {
					ActivityCashRecordListByOne.loadNextPage(activity);
				}
			} else {
				Toast.makeText(activity.getApplication(), "没有更多数据了!", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
