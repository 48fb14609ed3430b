/*
 * Load-more trigger for the gift record list: when the last item shows and a network is present,
 * it posts message 53 to the activity's handler unless a load is running, or toasts that there is
 * no more data on the last page.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class GiftRecordLoadMoreListener
  implements OnLastItemVisibleListener
{
  final ActivityGiftRecord activity;

  GiftRecordLoadMoreListener(ActivityGiftRecord activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLastItemVisible()
  {
    // Without a network nothing happens at all.
    if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext()))
    {
      if (!this.activity.isLastPage)
      {
        if (!this.activity.isLoading)
          this.activity.messageHandler.sendEmptyMessage(53);
      }
      else
        Toast.makeText(this.activity.getApplication(), "没有更多数据了!", Toast.LENGTH_SHORT).show();
    }
  }
}
