/*
 * Turns the seat list's pull gesture into a call to the setting screen's static loadSeats for page
 * 1 at offset 0, using the screen's current page size.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the seats down loads them again from the first page.
 */
final class SeatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ActivityOrderSetting setting;

	SeatRefreshListener(ActivityOrderSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		ActivityOrderSetting.loadSeats(setting, 1, 0, setting.pageSize);
	}
}
