package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

/**
 * Gets the sync service from the binder and registers the activity to hear when a goods sync
 * completes.
 */
final class GoodsSyncServiceConnection
  implements ServiceConnection
{
  final ActivityGoodsWithoutCategory activity;

  GoodsSyncServiceConnection(ActivityGoodsWithoutCategory activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.activity.syncService = ((SyncBinder)binder).getService();
    this.activity.syncService.setFinishListener(this.activity);
  }

  /**
   * syncService keeps its old value after a disconnect.
   */
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
  }
}
