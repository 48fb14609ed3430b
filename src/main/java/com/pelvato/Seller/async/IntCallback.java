package com.pelvato.Seller.async;

/**
 * Reports a batch upload: its progress as total and success count, and its count of failures.
 */
public interface IntCallback {

	public void onFailedCount(int failedCount);

	public void onUploadFinished(int total, int successCount);
}
