/*
 * Service connection for ActivityRefund. On connect it stores the service taken from the
 * SyncBinder in refund.syncService and registers the activity as its completion listener;
 * disconnection is ignored.
 */
package com.pelvato.Seller.Activitys;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvato.Seller.YidianService.SyncBinder;

final class RefundServiceConnection implements ServiceConnection {
	final ActivityRefund refund;

	RefundServiceConnection(ActivityRefund activityRefund) {
		refund = activityRefund;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The cast requires the bound service to return a SyncBinder; any other binder throws
		// ClassCastException.
		refund.syncService = ((SyncBinder) service).getService();
		refund.syncService.setCompleteListener(refund);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
