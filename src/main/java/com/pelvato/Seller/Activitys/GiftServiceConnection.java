/*
 * Binding callback for the gift generation screen. On connect it unwraps the SyncBinder, stores
 * the service on the activity and registers the activity as its sync listener; disconnection
 * leaves the stored reference as it is.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class GiftServiceConnection implements ServiceConnection {
    final ActivityGenerationGift owner;

    GiftServiceConnection(ActivityGenerationGift gift) {
        this.owner = gift;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.syncService = ((SyncBinder) service).getService();
        owner.syncService.setSyncListener(owner);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
