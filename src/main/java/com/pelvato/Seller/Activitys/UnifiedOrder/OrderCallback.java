/*
 * Lets the order rows pass a text to their screen for display.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

/**
 * Messages from the order's list to its screen.
 */
interface OrderCallback {

	void showMessage(String message);
}
