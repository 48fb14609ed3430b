/*
 * Declares no methods, so it acts purely as a type.
 */
package com.pelvato.Seller.YidianService;

public interface SyncObserver {
	
}
