/*
 * Callback with no arguments, signalling only that some work is done.
 */
package com.pelvato.Seller.YidianService;

public interface DoneListener {
	public void onDone();
	
}
