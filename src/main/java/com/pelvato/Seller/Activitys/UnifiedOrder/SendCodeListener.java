/*
 * Turns each countdown tick into a Message and hands it straight to the charge screen's
 * handleMessage on the ticking thread, without a Handler. obj holds the remaining seconds followed
 * by a unit suffix.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.os.Message;

import com.pelvato.CustomUtil.util.CountdownListener;

/**
 * Each second of the resend countdown is handled as message 26 (arg1 1 when it has ended).
 */
final class SendCodeListener implements CountdownListener {
	final ActivityChargePay pay;

	SendCodeListener(ActivityChargePay pay) {
		this.pay = pay;
	}

	@Override
	public void onTick(long remainingSeconds, boolean finished) {
		Message msg = Message.obtain();
		msg.what = 26;
		msg.arg1 = finished ? 1 : 0;
		msg.obj = remainingSeconds + "秒";
		pay.handleMessage(msg);
	}
}
