/*
 * Binds the business dynamic screen to the sync service. On connect it keeps the binder, and the
 * service the binder returns, on the activity, where BusinessDynamicSubmitTask later calls
 * uploadBusinessArea. Disconnect does nothing, so the fields keep their last values.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class BusinessDynamicServiceConnection implements ServiceConnection {
    final ActivitySendBusinessDynamic activity;

    BusinessDynamicServiceConnection(ActivitySendBusinessDynamic activitySendBusinessDynamic) {
        this.activity = activitySendBusinessDynamic;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The cast requires the bound service to hand back a SyncBinder.
        this.activity.syncCallback = (SyncBinder) service;
        this.activity.syncService = this.activity.syncCallback.getService();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName className) {
    }
}
