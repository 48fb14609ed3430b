/*
 * Holds the handler and message code for the reply to one focus pass. The handler is cleared after
 * sending, so each pass reports at most once, and the delay paces the next request.
 */
package com.pelvato.CustomUtil.util.QRcode.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Tells the scan handler, 1.5 s after a focus pass ends, that the next one may start.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private Handler handler;
	private int what;

	synchronized void setHandler(Handler focusHandler, int focusMessage) {
		handler = focusHandler;
		what = focusMessage;
	}

	@Override
	public synchronized void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			// The message's obj is the boxed success flag.
			handler.sendMessageDelayed(handler.obtainMessage(what, success), AUTO_FOCUS_INTERVAL_MS);
			// Cleared so a later onAutoFocus sends nothing until setHandler arms it again.
			handler = null;
		}
	}
}
