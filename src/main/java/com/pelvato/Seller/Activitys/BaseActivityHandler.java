/*
 * Forwards each message to the owning BaseActivity's handleMessage. The activity is held only
 * through a weak reference, so a pending message does not keep it alive.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class BaseActivityHandler extends Handler {
	WeakReference activityRef;

	BaseActivityHandler(Activity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		// The cast assumes the constructor was given a BaseActivity.
		BaseActivity activity = (BaseActivity) this.activityRef.get();
		// the activity may already have been collected
		if (activity != null) {
			activity.handleMessage(message);
		}
	}
}
