/*
 * Receives the whole selection of store goods after each change: the set of local ids and a map
 * from local id to count.
 */
package com.pelvato.Seller.Activitys.ForCash;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Takes the picked store goods (local ids) with their counts.
 */
public interface GoodsSelectListener {
	void submitGoods(HashSet selectedItems, HashMap goodsList);
}
