/*
 * No-argument callback signalling that a sync has finished.
 */
package com.pelvato.Seller.YidianService;

public interface SyncFinishListener {
	public void onSyncFinished();
	
}
