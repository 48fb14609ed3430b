/*
 * Turns each countdown tick into message 26 and passes it straight to
 * ActivityCashRights.handleMessage. The screen's own message handling therefore also drives the
 * resend timer.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.os.Message;

import com.pelvato.CustomUtil.util.CountdownListener;

/**
 * Each second of the SMS code's resend countdown as message 26: arg1 0 with the seconds left,
 * -1 at the end.
 */
final class VerifyCallback implements CountdownListener {
	final ActivityCashRights activity;

	VerifyCallback(ActivityCashRights activity) {
		this.activity = activity;
	}

	@Override
	public void onTick(long remainingSeconds, boolean finished) {
		// Ticks come on the main thread, so the message is handled at once.
		Message msg = Message.obtain();
		msg.what = 26;
		msg.arg1 = finished ? -1 : 0;
		msg.obj = remainingSeconds;
		// The message is handed over directly rather than posted, so it never waits in a queue.
		activity.handleMessage(msg);
	}
}
