/*
 * Loads the next seat page when the last row shows, but only while no refresh is running.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * At the end of the seats the next page is loaded, while the last page was full (footer shown).
 */
final class SeatLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ActivityOrderSetting setting;

	SeatLastItemListener(ActivityOrderSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onLastItemVisible() {
		if (!setting.refreshing && setting.footerView.getVisibility() == android.view.View.VISIBLE) {
			// The offset is pageIndex times pageSize. For example, pageIndex 2 and pageSize 20 ask
			// for page 3 from offset 40.
			ActivityOrderSetting.loadSeats(setting, setting.pageIndex + 1, setting.pageIndex * setting.pageSize,
					setting.pageSize);
		}
	}
}
