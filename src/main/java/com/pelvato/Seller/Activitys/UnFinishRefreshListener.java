/*
 * Pull-to-refresh handler for the unfinished-orders list. It stamps the pull header's last-updated
 * label with the current time, then reloads the orders unless a load is already in progress.
 */
package com.pelvato.Seller.Activitys;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UnFinishRefreshListener implements OnRefreshListener {
	final ActivityUnFinish activity;

	UnFinishRefreshListener(ActivityUnFinish activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		String label = DateUtils
				.formatDateTime(this.activity.getApplicationContext(),
						System.currentTimeMillis(), 524305);
		// The label is updated even when the reload below is skipped.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// While a load is running, the pull starts nothing new.
		if (!this.activity.loading)
			this.activity.refreshOrders();

	}
}
