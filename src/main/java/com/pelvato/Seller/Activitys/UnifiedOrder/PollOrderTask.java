/*
 * A status query that takes the sale id from the charge screen at creation.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

/**
 * One poll of the current sale's status.
 */
final class PollOrderTask extends OrderStatusTask {

	PollOrderTask(ActivityChargePay pay) {
		super(pay, pay.orderId);
	}
}
