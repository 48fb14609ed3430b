/*
 * Makes a tap anywhere on an order's info count as a tap on its check box; toggling then fires
 * that box's own checked-change listener.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on an unpaid order's info toggles its check box.
 */
final class OrderItemClickListener implements View.OnClickListener {
	final ActivityOrderWaitPay pay;
	final CheckBox checkBox;

	OrderItemClickListener(ActivityOrderWaitPay pay, CheckBox checkBox) {
		this.pay = pay;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.toggle();
	}
}
