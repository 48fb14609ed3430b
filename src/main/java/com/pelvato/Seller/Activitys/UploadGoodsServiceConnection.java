/*
 * Links the goods upload screen to the sync service. On connect, it stores the service and
 * registers the activity for progress. If the action is start_uploading, it starts uploading the
 * pending items. Otherwise, if currentIndex already equals maxSize, it reports completion and
 * closes the screen.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import com.pelvato.Seller.YidianService.SyncBinder;
import com.pelvato.Seller.YidianService.SyncProgressReporter;

final class UploadGoodsServiceConnection implements ServiceConnection {
	final ActivityUploadGoods activity;

	UploadGoodsServiceConnection(ActivityUploadGoods activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		this.activity.syncService = ((SyncBinder) binder).getService();
		this.activity.syncService
				.setProgressListener((SyncProgressReporter) this.activity);
		if ("start_uploading".equals(this.activity.action)) {
			this.activity
					.startUpload(this.activity.pendingItems);
		} else if (this.activity.maxSize == this.activity.currentIndex) {
			Toast.makeText(this.activity, "上传完成", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}

	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
