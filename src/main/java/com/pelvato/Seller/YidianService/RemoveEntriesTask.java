/*
 * The deletion runs only in doInBackground, and there is no onPostExecute, so nothing is reported
 * back when it ends.
 */
package com.pelvato.Seller.YidianService;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes every post that queryFailedBusinessIds reports (five failed uploads), on a background thread.
 */
final class RemoveEntriesTask extends
		AsyncTask<Object, Object, Object> {
	final GoodsSynchronizationService service;

	RemoveEntriesTask(GoodsSynchronizationService service) {
		this.service = service;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		HashMap<Long, ?> removedEntries = service.dataStore.queryFailedBusinessIds();
		if (removedEntries != null && removedEntries.size() > 0) {
			for (Map.Entry<Long, ?> entry : removedEntries
					.entrySet()) { 
				// Only the keys are used and the map's values are ignored, and a null or empty map
				// deletes nothing.
				long id = ((Long) entry.getKey()).longValue();
				service.dataStore.deleteBusiness(id);
			}
		}
		return null;
	}
}
