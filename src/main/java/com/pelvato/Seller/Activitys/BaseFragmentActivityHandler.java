/*
 * Ignores message content and calls the fragment activity's initView for every message delivered,
 * so posting any message defers view setup to this handler's looper.
 */
package com.pelvato.Seller.Activitys;

import android.os.Handler;
import android.os.Message;

final class BaseFragmentActivityHandler extends Handler {
	final BaseFragmentActivity activity;

	BaseFragmentActivityHandler(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		this.activity.initView();
	}
}
