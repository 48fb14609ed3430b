package com.pelvato.Seller.async;

/**
 * Reports integer error codes, and progress as a data kind plus an index.
 */
public interface IntCallback {

	public void onError(int errorCode);

	public void onProgress(int dataKind, int progressIndex);
}
