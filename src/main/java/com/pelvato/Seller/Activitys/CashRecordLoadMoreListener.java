/*
 * End-of-list handler for ActivityCashRecord. With a network, no end-of-data flag and no load
 * running, it posts message 53 to the activity's handler instead of loading directly; at the end
 * of the data it shows a toast.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class CashRecordLoadMoreListener implements OnLastItemVisibleListener {
	final ActivityCashRecord activity;
	CashRecordLoadMoreListener(ActivityCashRecord activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			if (!activity.noMoreData) {
				if (!activity.isLoading) {
					// The load itself runs wherever messageHandler handles what == 53, on that
					// handler's thread.
					activity.messageHandler.sendEmptyMessage(53);
				}
			} else {
				Toast.makeText(activity.getApplication(), "没有更多数据了!", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
