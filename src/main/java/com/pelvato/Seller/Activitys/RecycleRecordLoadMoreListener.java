/*
 * Listens for the last visible list item and asks ActivityRecycleRecord for the next page by
 * sending message 53 to its messageHandler. Without a network it does nothing. Once noMoreData is
 * set, it toasts instead of loading.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class RecycleRecordLoadMoreListener implements OnLastItemVisibleListener {
	final ActivityRecycleRecord activity;

	RecycleRecordLoadMoreListener(ActivityRecycleRecord activityRecycleRecord) {
		activity = activityRecycleRecord;
	}

	@Override
	public final void onLastItemVisible() {
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			if (!activity.noMoreData) {
				// While loading is true, no second page request is queued.
				if (!activity.loading) {
					activity.messageHandler
							.sendEmptyMessage(53);
				}
			} else {
				Toast.makeText(activity.getApplication(), "没有更多数据了!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
