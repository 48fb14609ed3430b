package com.pelvato.CustomUtil.util.QRcode;

import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera of the scan tab off the UI thread, then starts the scan loop and hands it a
 * result that arrived before.
 */
final class CameraInitTask extends AsyncTask<Void, Void, Boolean> {
	final CaptureFragment fragment;
	final SurfaceHolder holder;

	CameraInitTask(CaptureFragment fragment, SurfaceHolder holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			fragment.cameraManager.openDriver(holder);
			return true;
		} catch (IOException | RuntimeException e) {
			Log.w(CaptureFragment.TAG, "Unexpected error initializing camera", e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean opened) {
		if (opened && fragment.handler == null) {
			fragment.handler = new CaptureResultHandler(fragment, fragment.formats, fragment.characterSet,
					fragment.cameraManager);
		}
		fragment.sendPendingResult();
	}
}
