/*
 * When the last sale row shows, it asks the history screen for its current pageIndex with its
 * stored keyword and range. Advancing the index and guarding against repeated loads are left to
 * loadHistory.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * At the end of the sales the next page is loaded.
 */
final class SaleHistoryLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ActivitySaleHistory history;

	SaleHistoryLastItemListener(ActivitySaleHistory history) {
		this.history = history;
	}

	@Override
	public void onLastItemVisible() {
		history.loadHistory(history.keyword, history.pageIndex, history.startTime, history.endTime, false);
	}
}
