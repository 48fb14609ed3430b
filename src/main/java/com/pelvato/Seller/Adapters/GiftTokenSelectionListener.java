/*
 * Receives the number of selected tokens each time a row's checkbox changes.
 */
package com.pelvato.Seller.Adapters;

public interface GiftTokenSelectionListener {

	void onCountChanged(int size);
}
