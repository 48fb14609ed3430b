/*
 * A pull starts two separate loads, both from the history screen's stored keyword and range: page
 * 1 of the list with the true flag, and the summary query.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the sales down loads the first page and the summary again.
 */
final class SaleHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivitySaleHistory history;

	SaleHistoryRefreshListener(ActivitySaleHistory history) {
		this.history = history;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		history.loadHistory(history.keyword, 1, history.startTime, history.endTime, true);
		// The summary is requested again so the totals match the reloaded list.
		ActivitySaleHistory.startQueryHistory(history, history.keyword, history.startTime, history.endTime);
	}
}
