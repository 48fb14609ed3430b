/*
 * On pull-to-refresh, stamps the header's last-updated label with the current date and time in
 * abbreviated form, then reloads the shop list.
 */
package com.pelvato.Seller.Activitys;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MyShopRefreshListener implements OnRefreshListener {

  final ActivityMyShop activity;

  MyShopRefreshListener(ActivityMyShop activity_) {
    activity = activity_;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView) {
    // These flags together give a short, locale-formatted date plus time with abbreviated names.
    String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy()
        .setLastUpdatedLabel(label);
    activity.loadShopList();
  }
}
