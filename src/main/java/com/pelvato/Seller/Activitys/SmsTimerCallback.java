/*
 * Unlike a direct call, the message is queued on messageHandler, so the activity handles it after
 * anything already queued there.
 */
package com.pelvato.Seller.Activitys;

import android.os.Message;

import com.pelvato.CustomUtil.util.CountdownListener;

/**
 * Each second of the verify code's resend countdown as message 26: arg1 0 with the seconds left,
 * -1 at the end.
 */
final class SmsTimerCallback implements CountdownListener {
	final ActivityOtherMoney activity;

	SmsTimerCallback(ActivityOtherMoney activity) {
		this.activity = activity;
	}

	@Override
	public void onTick(long remainingSeconds, boolean finished) {
		Message msg = activity.messageHandler.obtainMessage(26);
		msg.arg1 = finished ? -1 : 0;
		msg.obj = remainingSeconds;
		activity.messageHandler.sendMessage(msg);
	}
}
