/*
 * Pull-to-refresh callback that asks ActivityBusinessCircle's handler for the next page when the
 * last list item comes into view.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class BusinessCircleLoadMoreListener
  implements OnLastItemVisibleListener
{
  final ActivityBusinessCircle owner;

  BusinessCircleLoadMoreListener(ActivityBusinessCircle owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onLastItemVisible()
  {
    // With no network, nothing happens, not even the no-more-data toast.
    if (!NetworkUtil.isNetworkAvailable(owner.getApplicationContext()))
      return;
    // Message 53 is sent only when more data may exist and no load is running, so scroll events
    // during a load send nothing.
    if (!this.owner.noMoreData)
    {
      if (!this.owner.isLoading)
      {
        this.owner.messageHandler.sendEmptyMessage(53);
        return;
      }
    }
    else
    {
      Toast.makeText(this.owner.getApplication(), "没有更多数据了!", Toast.LENGTH_SHORT).show();
    }
  }
}
