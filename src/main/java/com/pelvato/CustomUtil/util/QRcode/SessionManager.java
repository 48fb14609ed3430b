/*
 * One delayed callback on the main looper finishes the activity. onActivity and onResume restart
 * the countdown by removing and reposting it, while onPause and shutdown only remove it. The
 * constructor starts the first countdown.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a scan or a touch, so an idle camera does not
 * drain the battery. Paused screens are not counted.
 */
final class SessionManager implements Runnable {

	/**
	 * 5 * 60 * 1000 = 300000 ms.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	SessionManager(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	void onActivity() {
		// Removing before posting keeps at most one callback pending, so repeated calls push the
		// deadline back instead of stacking timers.
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	void onPause() {
		handler.removeCallbacks(this);
	}

	void onResume() {
		onActivity();
	}

	void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
