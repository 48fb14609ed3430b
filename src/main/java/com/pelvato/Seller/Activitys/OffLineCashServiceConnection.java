/*
 * Links the offline-cash upload screen to the sync service. Once connected, it stores the service
 * on the activity and registers the activity as upload listener. If the activity's action is
 * start_uploading, it then starts uploading the pending items.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;
import com.pelvato.Seller.YidianService.SyncProgressListener;

final class OffLineCashServiceConnection implements ServiceConnection {
	final ActivityUpLoadOffLineCash activity;

	OffLineCashServiceConnection(ActivityUpLoadOffLineCash activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		this.activity.syncService = ((SyncBinder) binder).getService();
		this.activity.syncService
				.setUploadListener((SyncProgressListener) this.activity);
		// With any other action, this method only binds and registers, and uploads nothing.
		if ("start_uploading"
				.equals(this.activity.action))
			this.activity
					.startUpload(this.activity.pendingItems);

	}

	/**
	 * Disconnection leaves syncService still set on the activity.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
