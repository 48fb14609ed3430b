/*
 * Pull-to-refresh handler for the mall bill list that stamps the header with the current time and
 * reloads the bills of the selected type.
 */
package com.pelvato.Seller.Activitys;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MallBillRefreshListener
  implements OnRefreshListener
{
  final ActivityMallBillList activity;

  MallBillRefreshListener(ActivityMallBillList activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView)
  {
    // The time is formatted for the device locale with the given DateUtils flags.
    String label = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524305);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // selectedType is narrowed to int before being passed to loadBills.
    this.activity.loadBills((int)this.activity.selectedType);
  }
}
