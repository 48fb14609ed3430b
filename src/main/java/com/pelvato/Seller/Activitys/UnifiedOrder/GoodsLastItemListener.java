/*
 * Listener for the goods list reaching its last row. Its callback does nothing, so scrolling to
 * the end triggers no load.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The goods come from one local cursor that holds them all, so the end of the list has nothing more to load.
 */
final class GoodsLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final ActivityOrderGoodsList list;

	GoodsLastItemListener(ActivityOrderGoodsList list) {
		this.list = list;
	}

	@Override
	public void onLastItemVisible() {
	}
}
