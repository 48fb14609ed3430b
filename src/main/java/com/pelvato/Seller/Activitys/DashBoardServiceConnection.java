/*
 * When the bound service connects, stores the service obtained from its SyncBinder in the
 * dashboard and registers the dashboard as its sync listener.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class DashBoardServiceConnection implements ServiceConnection {
	final DashBoard dashBoard;

	DashBoardServiceConnection(DashBoard activity) {
		dashBoard = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		// The binder must be a SyncBinder, or this cast throws. Disconnecting leaves syncService
		// and the listener in place.
		dashBoard.syncService = ((SyncBinder) binder).getService();
		dashBoard.syncService.setSyncListener(dashBoard);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
