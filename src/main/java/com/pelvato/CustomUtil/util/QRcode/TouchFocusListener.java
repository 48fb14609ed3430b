/*
 * Each touch on the preview calls CameraManager.onActivity for one more focus pass. Returning
 * false leaves the event to the view's other handling.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the scan tab's preview asks the camera to focus; the touch is not consumed.
 */
final class TouchFocusListener implements View.OnTouchListener {
	final CaptureFragment fragment;

	TouchFocusListener(CaptureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.cameraManager.onActivity();
		return false;
	}
}
