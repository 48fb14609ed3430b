/*
 * Each touch on the view this listener is attached to calls the activity's
 * cameraManager.onActivity.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports touches to the camera manager without consuming them.
 */

final class InactivityTouchListener implements View.OnTouchListener {
	final CaptureActivity activity;

	InactivityTouchListener(CaptureActivity activityP) {
		activity = activityP;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.cameraManager.onActivity();

		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
