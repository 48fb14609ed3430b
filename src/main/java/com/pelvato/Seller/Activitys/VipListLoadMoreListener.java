/*
 * Load-more handler for the VIP list. With network, it posts message 53 to the activity's handler
 * unless all data is loaded or a load is running. Without network, it swaps the visible list for
 * the empty layout with a network-unavailable message.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class VipListLoadMoreListener implements OnLastItemVisibleListener {
	final ActivityVipList activity;

	VipListLoadMoreListener(ActivityVipList activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
			if (!this.activity.noMoreData) {
				if (!this.activity.loading) {
					// The next page is requested by posting to the handler rather than by a direct
					// call, so the handler decides what the load does.
					this.activity.messageHandler.sendEmptyMessage(53);
				}
			} else {
				Toast.makeText(this.activity.getApplication(),
						"没有更多数据了!", Toast.LENGTH_SHORT)
						.show();
			}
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
