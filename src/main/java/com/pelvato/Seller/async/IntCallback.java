package com.pelvato.Seller.async;

/**
 * Reports a batch upload: the running failure count, and the progress as total plus count done.
 */
public interface IntCallback {

	public void onFailedCount(int failedCount);

	public void onUploadFinished(int total, int count);
}
