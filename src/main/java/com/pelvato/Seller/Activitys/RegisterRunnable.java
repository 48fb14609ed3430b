/*
 * Reads phone, password and verifyCode from the activity when it runs, so they must be set by
 * then. The result comes back to the activity under request 29.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;

/**
 * Register mode's next step: the shop opening screen with the phone, code and password, as
 * ActivitySetInPwd hands them on (request 29 closes this screen on success).
 */
final class RegisterRunnable implements Runnable {
	final ActivityRegisterModify activity;

	RegisterRunnable(ActivityRegisterModify activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, ActivityRegisterShop.class);
		intent.putExtra("phoneNumber", activity.phone);
		intent.putExtra("password", activity.password);
		intent.putExtra("verifyCode", activity.verifyCode);
		activity.startActivityForResult(intent, 29);
	}
}
