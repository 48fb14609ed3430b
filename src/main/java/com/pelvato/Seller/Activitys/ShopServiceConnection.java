/*
 * Binding callback for the store checkout screen. On connect it stores the SyncBinder's service on
 * the activity without registering a sync listener; disconnection leaves the reference unchanged.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class ShopServiceConnection implements ServiceConnection {
    final ActivityCheckOutShop owner;

    ShopServiceConnection(ActivityCheckOutShop shop) {
        this.owner = shop;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.syncService = ((SyncBinder) service).getService();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
