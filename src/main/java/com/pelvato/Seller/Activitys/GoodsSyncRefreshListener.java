/*
 * Pull-to-refresh handler for the goods list that labels the header as syncing and asks the bound
 * sync service to sync everything.
 */
package com.pelvato.Seller.Activitys;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GoodsSyncRefreshListener
  implements OnRefreshListener
{
  final ActivityGoodsWithoutCategory activity;

  GoodsSyncRefreshListener(ActivityGoodsWithoutCategory activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView)
  {
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("正在同步商品库");
    // The service is null until the service connection sets it, so an early pull changes only the
    // label.
    if (this.activity.syncService != null)
      this.activity.syncService.syncAll();
  }
}
