/*
 * Declares no methods, so implementations gain no behaviour from it.
 */
package com.pelvato.Seller.YidianService;

public interface ServiceCallback {
	
}
