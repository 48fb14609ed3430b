package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.views.PullToFresh.LoadMoreListener;

final class MallBillLoadMoreListener implements LoadMoreListener {

  final ActivityMallBillList activity;

  MallBillLoadMoreListener(ActivityMallBillList activity_) {
    activity = activity_;
  }

  @Override
  public final void onLoadMore() {
    // Past the last page only a toast is shown; while a load is in flight, further load requests
    // are dropped.
    if (!activity.endReached) {
      if (!activity.loading) activity.loadMoreBills((int) activity.selectedType);
    } else {
      Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
    }
  }
}
