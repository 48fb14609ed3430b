/*
 * Links the online goods screen to the sync service. On connect it registers the activity as
 * completion, goods and receipt listener. On disconnect it clears those listeners and drops the
 * service reference.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class OnlineGoodsServiceConnection implements ServiceConnection {

  final ActivityOnlineGoodsList activity;

  OnlineGoodsServiceConnection(ActivityOnlineGoodsList activity_) {
    activity = activity_;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    // The cast requires the service's SyncBinder.
    activity.syncService = ((SyncBinder) service).getService();
    activity.syncService.setCompleteListener(activity);
    activity.syncService.setGoodsListener(activity);
    activity.syncService.setReceiptListener(activity);
    // If the service is already syncing when the bind completes, the sync icon turns until onDone.
    if (activity.syncService.isRunning()) {
      activity.startRotateAnimation(activity.syncButton);
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    activity.syncService.setGoodsListener(null);
    activity.syncService.setCompleteListener(null);
    activity.syncService.setReceiptListener(null);
    // Nulled only after the listeners are reset, since those reset calls go through this field.
    activity.syncService = null;
  }
}
