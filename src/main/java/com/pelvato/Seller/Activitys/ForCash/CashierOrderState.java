/*
 * Plain holder that the cashier fills and CashierPresenter.showCartDialog reads; it does no work
 * of its own.
 */
package com.pelvato.Seller.Activitys.ForCash;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The cart as the cashier hands it to its cart dialog: store goods (local ids) and coupons with
 * their counts, the total, the discount and the item count.
 */
final class CashierOrderState {
	/**
	 * Holds the coupon goods objects themselves, while goods holds only local ids; both count maps
	 * are keyed by id.
	 */
	HashSet onlineGoods;
	HashMap onlineGoodsCounts;
	HashSet goods;
	HashMap goodsCounts;
	double totalAmount;
	double discountAmount;
	int totalCount;
}
