/*
 * Single-method callback for redrawing a goods list after synchronization.
 */
package com.pelvato.Seller.YidianService;

/**
 * A goods list that shows the local goods again once they are synchronized.
 */
public interface GoodsSyncListener2 {
	public void refreshList();
}
