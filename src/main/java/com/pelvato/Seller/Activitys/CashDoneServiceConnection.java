/*
 * Stores the bound sync service on ActivityCashDone once the connection is made; until then
 * syncService keeps its earlier value, and a disconnect does not change it.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class CashDoneServiceConnection
  implements ServiceConnection
{
  final ActivityCashDone owner;

  CashDoneServiceConnection(ActivityCashDone activity)
  {
    this.owner = activity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    this.owner.syncService = ((SyncBinder)binder).getService();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
  }
}
