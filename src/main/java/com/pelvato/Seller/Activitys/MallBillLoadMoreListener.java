/*
 * Fetches the next page of bills when the list's last row scrolls into view, unless every bill is
 * loaded (a toast then says so) or a load is already running.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class MallBillLoadMoreListener implements OnLastItemVisibleListener {

  final ActivityMallBillList activity;

  MallBillLoadMoreListener(ActivityMallBillList activity_) {
    activity = activity_;
  }

  @Override
  public final void onLastItemVisible() {
    if (!activity.endReached) {
      if (!activity.loading) activity.loadMoreBills((int) activity.selectedType);
    } else {
      Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
    }
  }
}
