/*
 * When the unfinished-orders list scrolls to its last item, loads more orders unless the end was
 * reached or a load is running.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class UnFinishLoadMoreListener implements OnLastItemVisibleListener {
	final ActivityUnFinish activity;

	UnFinishLoadMoreListener(ActivityUnFinish activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		if (!this.activity.reachedEnd) {
			// The loading flag stops repeated last-item events from starting overlapping loads.
			if (!this.activity.loading)
				this.activity.loadMoreOrders();

		} else {
			// Once the end is reached, every scroll to the bottom shows this no-more-data toast
			// instead.
			Toast.makeText(this.activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
		}
	}

}
