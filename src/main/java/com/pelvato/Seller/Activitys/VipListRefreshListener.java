/*
 * Pull-to-refresh handler for the VIP list. When the network is available it reloads data.
 * Otherwise it hides the list and shows the empty layout saying the network connection is
 * unavailable.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class VipListRefreshListener implements OnRefreshListener {
	final ActivityVipList activity;

	VipListRefreshListener(ActivityVipList activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if (NetworkUtil.isNetworkAvailable(this.activity
				.getApplicationContext())) {
			// No loading flag is checked here, so a refresh during a load calls loadData again.
			this.activity.loadData();
		} else if (this.activity.pullListView.getVisibility() == View.VISIBLE) {
			this.activity.messageText
					.setText("网络连接不可用");
			this.activity.emptyLayout
					.setVisibility(View.VISIBLE);
			this.activity.pullListView
					.setVisibility(View.GONE);
		}

	}
}
