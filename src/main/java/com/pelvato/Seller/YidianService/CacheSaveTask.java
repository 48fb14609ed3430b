/*
 * Saves a list delivered in a SyncMessageHandler reply (message 47) into the service's local store
 * with updateOrders, off the main thread.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import java.util.ArrayList;

final class CacheSaveTask extends AsyncTask<Object, Object, Object> {
	final SyncMessageHandler handler;
	final ArrayList items;
	
	CacheSaveTask(SyncMessageHandler handler, ArrayList items) {
		this.handler = handler;
		this.items = items;
	}
	
	@Override
	protected final Object doInBackground(Object[] arg0) {
		// Runs on the AsyncTask worker thread, so the store write does not block the handler's
		// thread.
		handler.service.dataStore.updateOrders(items);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		if(handler.service.unitsListener != null) {
			SyncObserver listener = handler.service.unitsListener;
		}
	}
}
