/*
 * Receives progress either as one value or as step counts.
 */
package com.pelvato.Seller.YidianService;

public interface SyncProgressListener {
	public void onProgress(int progress);
	
	public void onProgressStep(int stepCount, int progressCount);
}
