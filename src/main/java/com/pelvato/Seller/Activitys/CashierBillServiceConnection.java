/*
 * Binds ActivityCashierBill to the sync service. On connection the binder is cast to SyncBinder
 * and its service is stored in activity.syncService; a disconnection leaves that field unchanged.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class CashierBillServiceConnection implements
		ServiceConnection {
	final ActivityCashierBill activity;

	CashierBillServiceConnection(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// 使用Binder对象的方法，间接调用Service方法
		activity.syncService = ((SyncBinder) service).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
