/*
 * Skips the query unless there is an order and its pay dialog is still showing. Otherwise it runs
 * OrderStatusTask inline on the same thread.
 */
package com.pelvato.Seller.Activitys;

/**
 * One poll of the card sale's status while its pay code shows.
 */
final class OrderPollTask implements Runnable {
	final ActivityOtherMoney activity;

	OrderPollTask(ActivityOtherMoney activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.orderId != null && activity.messageDialog != null && activity.messageDialog.isShowing()) {
			new OrderStatusTask(activity, activity.orderId).run();
		}
	}
}
