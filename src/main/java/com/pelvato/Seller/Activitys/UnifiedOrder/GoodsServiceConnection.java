/*
 * Binds ActivityOrderGoodsList to the sync service. On connect it stores the service in the list's
 * field and registers itself as the completion listener. On disconnect it clears the field, which
 * GoodsRefreshListener checks for null before syncing.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.DoneListener;
import com.pelvato.Seller.YidianService.GoodsSyncListener2;
import com.pelvato.Seller.YidianService.SyncBinder;

/**
 * Gets the goods sync service; when a sync is done the goods list shows the goods again.
 */
final class GoodsServiceConnection implements ServiceConnection, DoneListener {
	final ActivityOrderGoodsList list;

	GoodsServiceConnection(ActivityOrderGoodsList list) {
		this.list = list;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		list.syncService = ((SyncBinder) binder).getService();
		list.syncService.setCompleteListener(this);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		list.syncService = null;
	}

	@Override
	public void onDone() {
		((GoodsSyncListener2) list).refreshList();
	}
}
