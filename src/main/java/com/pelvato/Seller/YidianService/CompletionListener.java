/*
 * Callback with no arguments, signalling only that some work has finished.
 */
package com.pelvato.Seller.YidianService;

public interface CompletionListener {
	public void onComplete();
	
}
