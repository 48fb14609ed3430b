/*
 * Load-more trigger for the gift management list, run when its last item becomes visible. With a
 * network it posts message 53 to the activity's handler unless the last page is reached, which
 * shows a no-more-data toast, or a load is already running. Without one it replaces the list with
 * the empty layout and a network message.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class GiftManageLoadMoreListener
  implements OnLastItemVisibleListener
{
  final ActivityGiftManage activity;

  GiftManageLoadMoreListener(ActivityGiftManage activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLastItemVisible()
  {
    if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext()))
    {
      if (!this.activity.isLastPage)
      {
        // The isLoading check keeps repeated scroll events from queueing duplicate page loads.
        if (!this.activity.isLoading)
          this.activity.messageHandler.sendEmptyMessage(53);
      }
      else
        Toast.makeText(this.activity.getApplication(), "没有更多数据了!", Toast.LENGTH_SHORT).show();
    }
    else if (this.activity.giftListView.getVisibility() == 0)
    {
      this.activity.messageText.setText("网络连接不可用");
      this.activity.hintText.setVisibility(View.GONE);
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
      this.activity.giftListView.setVisibility(View.GONE);
    }
  }
}
