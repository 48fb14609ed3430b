/*
 * Callback fired by SyncMessageHandler after downloaded goods categories are stored locally.
 */
package com.pelvato.Seller.YidianService;

public interface SyncListener {
	public void onSaveFinished();
}
