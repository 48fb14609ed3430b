/*
 * Lets the cart dialog and the cashier's tabs report payments, cart edits and new selections.
 * Methods that take a Dialog get the open cart dialog so the implementation can close or refresh
 * it.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What the cart dialog and the tabs of the cashier ask of it: pay, change or clear the cart, take
 * a selection.
 */
public interface CashierCallback {
	void payWithBalance();

	void payWithCash();

	void onCartGoodsChanged(HashSet goods, HashMap quantities, Dialog dialog);

	void clearCart(Dialog dialog);

	void onCartOnlineGoodsChanged(HashSet goods, HashMap quantities, Dialog dialog);

	void onGoodsSelected(HashSet goods, HashMap quantities);

	void onOnlineGoodsSelected(HashSet goods, HashMap quantities);
}
