/*
 * Binds ActivityBusinessCircle to the sync service and also serves as the service's result
 * listener. On connection it stores the binder and the service on the activity, then registers
 * itself as the service's callback. Success and failure are handled the same way: businesses are
 * reloaded from the local data source, then the circle service is cleared with message 43 from the
 * activity's handler.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.ResultListener;
import com.pelvato.Seller.YidianService.SyncBinder;

final class BusinessCircleServiceConnection
  implements ServiceConnection, ResultListener
{
  final ActivityBusinessCircle owner;

  BusinessCircleServiceConnection(ActivityBusinessCircle businessCircle)
  {
    this.owner=businessCircle;
  }

  @Override
  public final void onSuccess()
  {
    // This runs on both outcomes, so the list shows the locally stored rows even after a failed
    // sync; a null or empty cursor keeps the current rows.
    Cursor cursor = this.owner.cashDataSource.queryBusinesses();
    if (cursor != null)
    {
      int i = cursor.getCount();
      if (i > 0)
        this.owner.circleAdapter.swapCursor(cursor);
    }
    // The clear request is sent in every case, even when no rows were loaded.
    this.owner.circleService.clearAll(this.owner.messageHandler.obtainMessage(43));
  }

  @Override
  public final void onFailure()
  {
    Cursor cursor = this.owner.cashDataSource.queryBusinesses();
    if (cursor != null)
    {
      int i = cursor.getCount();
      if (i > 0)
        this.owner.circleAdapter.swapCursor(cursor);
    }
    this.owner.circleService.clearAll(this.owner.messageHandler.obtainMessage(43));
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    // The binder, the service and this listener are set in that order.
    // goodsSyncService is only usable after this point.
    this.owner.yidianService = ((SyncBinder)binder);
    this.owner.goodsSyncService = this.owner.yidianService.getService();
    this.owner.goodsSyncService.setCallback(this);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
  }
}
