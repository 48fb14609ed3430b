/*
 * Binds today's cashier screen to the sync service. On connect it stores the service on the
 * activity and registers the activity as the service's DoneListener. Disconnect does nothing.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.DoneListener;
import com.pelvato.Seller.YidianService.SyncBinder;

final class TodayCashierServiceConnection implements ServiceConnection {
    final ActivityTodayCashier activity;

    TodayCashierServiceConnection(ActivityTodayCashier activityTodayCashier) {
        this.activity = activityTodayCashier;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.activity.syncService = ((SyncBinder) service).getService();
        // The cast requires ActivityTodayCashier to implement DoneListener.
        this.activity.syncService.setCompleteListener((DoneListener) this.activity);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName className) {
    }
}
