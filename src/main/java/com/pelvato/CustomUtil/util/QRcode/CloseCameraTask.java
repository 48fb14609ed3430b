/*
 * Releases the fragment's camera on a background thread, so that the stop and release inside
 * closeDriver do not block the UI thread.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.AsyncTask;

/**
 * Closes the scan tab's camera off the UI thread.
 */
final class CloseCameraTask extends AsyncTask<Void, Void, Void> {
	final CaptureFragment fragment;

	CloseCameraTask(CaptureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		fragment.cameraManager.closeDriver();
		return null;
	}
}
