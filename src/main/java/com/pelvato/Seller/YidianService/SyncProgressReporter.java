/*
 * Same two progress methods as SyncProgressListener, declared as a separate type.
 */
package com.pelvato.Seller.YidianService;

public interface SyncProgressReporter {
	public void onProgress(int progress);
	
	public void onProgressStep(int stepCount, int progressCount);
}
