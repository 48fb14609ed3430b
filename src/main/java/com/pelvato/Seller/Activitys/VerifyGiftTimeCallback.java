/*
 * Turns countdown ticks into messages with what 26 on the verify-gift activity's handler, so the
 * activity handles them on that handler's thread.
 */
package com.pelvato.Seller.Activitys;

import android.os.Message;

import com.pelvato.CustomUtil.util.CountdownListener;

final class VerifyGiftTimeCallback implements CountdownListener {
	final ActivityVerifyGift activity;

	VerifyGiftTimeCallback(ActivityVerifyGift activity) {
		this.activity = activity;
	}

	@Override
	public final void onTick(long remaining, boolean finished) {
		Message message = new Message();
		message.what = 26;
		// While running, arg1 is 0 and obj carries the remaining value as a Long; at the finish,
		// arg1 is -1 and obj stays null.
		if (!finished) {
			message.arg1 = 0;
			message.obj = Long.valueOf(remaining);
			this.activity.messageHandler.sendMessage(message);
		} else {
			message.arg1 = -1;
			this.activity.messageHandler.sendMessage(message);
		}

	}

}
