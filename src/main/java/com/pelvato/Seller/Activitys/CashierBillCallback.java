/*
 * Countdown listener for ActivityCashierBill. Each tick is turned into message 26 on the
 * activity's handler, so the countdown is shown from the handler's thread.
 */
package com.pelvato.Seller.Activitys;

import android.os.Message;

import com.pelvato.CustomUtil.util.CountdownListener;

final class CashierBillCallback implements CountdownListener {
	final ActivityCashierBill activity;

	CashierBillCallback(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished, boolean finished) {
		// A new Message is built on every tick because a message that has been sent cannot be
		// reused.
		Message m = new Message();
		m.what = 26;
		// arg1 tells the handler which case it is: 0 while running, with the remaining
		// milliseconds boxed as a Long in obj, and -1 once finished, with no obj.
		if (!finished) {
			m.arg1 = 0;
			m.obj = millisUntilFinished;
			activity.messageHandler.sendMessage(m);
		} else {
			m.arg1 = -1;
			activity.messageHandler.sendMessage(m);
		}
	}
}
