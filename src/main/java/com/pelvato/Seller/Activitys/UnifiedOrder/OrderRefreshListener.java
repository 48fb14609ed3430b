/*
 * Connects the unpaid list's pull-to-refresh gesture to the screen's static reloadOrders, passing
 * in the screen because that method takes it as an argument.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the unpaid orders down loads them again from the first page.
 */
final class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityOrderWaitPay pay;

	OrderRefreshListener(ActivityOrderWaitPay pay) {
		this.pay = pay;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		ActivityOrderWaitPay.reloadOrders(pay);
	}
}
