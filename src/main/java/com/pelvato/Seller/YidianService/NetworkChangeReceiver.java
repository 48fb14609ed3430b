/*
 * Starts a full sync and then a retry when a connectivity broadcast arrives and the network is
 * available. Broadcasts arriving within 3000 ms of service.startTime are ignored. startTime is
 * reset before the action is checked, so any broadcast past that window, even one with another
 * action, starts a new window.
 */
package com.pelvato.Seller.YidianService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pelvato.CustomUtil.util.NetworkUtil;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final GoodsSynchronizationService service;
	
	NetworkChangeReceiver(GoodsSynchronizationService service) { 
		this.service = service;  
    }
	
	@Override
	public final void onReceive(Context context, Intent intent) { 

		long currentTime = System.currentTimeMillis();

		if (currentTime - service.startTime > 3000) {
			service.startTime = System.currentTimeMillis(); 
			// 网络状态发生变化时, 重试同步
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					ServiceCallback listener = service.syncListener;

					// 执行重试机制
					service.syncAll();
					service.retrySync();
				} else {
					ServiceCallback listener = service.syncListener;
				}
			}
		}
	} 
}
