/*
 * Pull-to-refresh handler for the gift management list: with a network it reloads the first page
 * through the activity, otherwise it hides the list and shows the empty layout with a
 * network-unavailable message.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GiftManageRefreshListener
  implements OnRefreshListener
{
  final ActivityGiftManage activity;

  GiftManageRefreshListener(ActivityGiftManage activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView)
  {
    if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext()))
    {
      ActivityGiftManage.refreshFirstPage(this.activity);
      return;
    }
    // getVisibility() == 0 is View.VISIBLE, so the swap is done only while the list is still
    // shown.
    if (this.activity.giftListView.getVisibility() == 0)
    {
      this.activity.messageText.setText("网络连接不可用");
      this.activity.hintText.setVisibility(View.GONE);
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
      this.activity.giftListView.setVisibility(View.GONE);
    }
  }
}
