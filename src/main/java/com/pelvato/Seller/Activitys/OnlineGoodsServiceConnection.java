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
    // Once bound, the activity receives the service's done, progress and finish events.
    activity.syncService = ((SyncBinder) service).getService();
    activity.syncService.addDoneListener(activity);
    activity.syncService.addSyncListener(activity);
    activity.syncService.addSyncFinishListener(activity);
    // If the service is already syncing when the bind completes, startSync is called for it.
    if (activity.syncService.isRunning()) {
      activity.startSync(activity.syncButton);
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
  }
}
