/*
 * Two no-argument callbacks, so listeners learn only which outcome occurred.
 */
package com.pelvato.Seller.YidianService;

public interface ResultListener {
	/**
	 * 提交成功
	 */
	public void onSuccess();
	
	/**
	 * 提交失败
	 */
	public void onFailure();
	
}
