/*
 * Finishes ActivityOrderWaitPay when a broadcast with the matching action arrives. Any other
 * action that reaches it is ignored.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The cashier finished a checkout ("close_or_not"): the unpaid list closes too.
 */
final class CloseReceiver extends BroadcastReceiver {
	final ActivityOrderWaitPay pay;

	CloseReceiver(ActivityOrderWaitPay pay) {
		this.pay = pay;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The literal comes first, so a null action gives false instead of throwing.
		if ("close_or_not".equals(intent.getAction())) {
			pay.finish();
		}
	}
}
