/*
 * Pull-to-refresh handler for the gift record list that reloads the first page through the
 * activity when a network is available.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GiftRecordRefreshListener
  implements OnRefreshListener
{
  final ActivityGiftRecord activity;

  GiftRecordRefreshListener(ActivityGiftRecord activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView)
  {
    // Offline, no message is shown and this code does not end the refresh indicator.
    if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext()))
      ActivityGiftRecord.refreshFirstPage(this.activity);
  }
}
