package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class DashBoardServiceConnection implements ServiceConnection {
	final DashBoard dashBoard;

	DashBoardServiceConnection(DashBoard paramDashBoard) {
		dashBoard = paramDashBoard;
	}

	@Override
	public final void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		// The binder must be a SyncBinder or the cast throws. Once connected, the dashboard is
		// registered as the service's callback. Disconnecting leaves syncService set.
		dashBoard.syncService = ((SyncBinder) paramIBinder).getService();
		dashBoard.syncService.setSyncListener(dashBoard);
	}

	@Override
	public final void onServiceDisconnected(ComponentName paramComponentName) {
	}
}
