/*
 * Receives the whole coupon selection after each change: the set of goods objects and a map from
 * goods id to count.
 */
package com.pelvato.Seller.Activitys.ForCash;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Takes the picked coupons (order goods of type 2) with their counts, keyed by id.
 */
public interface OnlineGoodsListener {
	void submitGoods(HashSet selectedItems, HashMap goodsList);
}
