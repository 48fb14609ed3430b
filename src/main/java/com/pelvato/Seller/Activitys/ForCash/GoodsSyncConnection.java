/*
 * Connects the cashier to the goods sync service. It stores the service on the cashier, registers
 * the cashier as its receipt listener, and calls the cashier's sync-finished handler as soon as
 * the connection is made.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

/**
 * Keeps the goods sync service for the cashier and tells the cashier once it is connected and
 * whenever a sync finishes.
 */
final class GoodsSyncConnection implements ServiceConnection {
	final ActivityCashier_v2 cashier;

	GoodsSyncConnection(ActivityCashier_v2 cashier) {
		this.cashier = cashier;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder is cast to SyncBinder, so this connection only fits the goods sync service.
		cashier.syncService = ((SyncBinder) service).getService();
		// The cashier is registered as the listener before its sync-finished handler first runs.
		cashier.syncService.setReceiptListener(cashier);
		// the goods library is at hand: the order's goods go into the cart
		cashier.onSyncFinished();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
