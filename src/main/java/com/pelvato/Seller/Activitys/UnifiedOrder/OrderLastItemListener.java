/*
 * Loads further unpaid orders when the list's last row becomes visible, using the screen's shared
 * requesting and loaded flags and its current keyword.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * At the end of the unpaid orders the next page is loaded, until a short page has come.
 */
final class OrderLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ActivityOrderWaitPay pay;

	OrderLastItemListener(ActivityOrderWaitPay pay) {
		this.pay = pay;
	}

	@Override
	public void onLastItemVisible() {
		// requesting is set before the task starts, so repeated end-of-list events during one load
		// add no extra page.
		if (!pay.requesting && !pay.loaded) {
			pay.pageIndex++;
			pay.requesting = true;
			ServiceAsyncTask.invoke(new LoadOrdersTask(pay, pay.keyword), null);
		}
	}
}
