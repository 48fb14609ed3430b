/*
 * Bound to one unpaid order's check box, it keeps the screen's selection in step with the box by
 * passing that order's id and number to the screen's static add and remove methods.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.widget.CompoundButton;

/**
 * Checking an unpaid order selects it for checkout or printing.
 */
final class OrderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityOrderWaitPay pay;
	/**
	 * Fixed when the row is bound, so each box always reports its own order.
	 */
	final Long id;
	final Integer number;

	OrderCheckedChangeListener(ActivityOrderWaitPay pay, Long id, Integer number) {
		this.pay = pay;
		this.id = id;
		this.number = number;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ActivityOrderWaitPay.addSelectedOrder(pay, id, number);
		} else {
			ActivityOrderWaitPay.removeSelectedOrder(pay, id, number);
		}
	}
}
