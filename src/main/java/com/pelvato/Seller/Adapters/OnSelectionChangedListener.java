/*
 * Receives GiftTokenAdapter3's whole selected-token list after select adds a token or deselect
 * runs on a non-empty list.
 */
package com.pelvato.Seller.Adapters;

import java.util.ArrayList;

public interface OnSelectionChangedListener
{
	  public abstract void onSelectionChanged(ArrayList tokens);
}
