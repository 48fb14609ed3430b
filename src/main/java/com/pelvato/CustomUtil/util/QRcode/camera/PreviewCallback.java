/*
 * Holds the target for the next preview frame. CameraManager arms it before each one-shot request
 * and clears it when the preview stops. onPreviewFrame sends one message and then clears it.
 */
package com.pelvato.CustomUtil.util.QRcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/**
 * Passes one preview frame to the handler that asked for it, then forgets the handler.
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private static final String TAG = PreviewCallback.class.getSimpleName();

	private Handler handler;
	private int what;

	synchronized void setHandler(Handler previewHandler, int previewMessage) {
		handler = previewHandler;
		what = previewMessage;
	}

	@Override
	public synchronized void onPreviewFrame(byte[] data, Camera camera) {
		if (handler == null) {
			// A frame arriving with no handler, such as one after stopPreview, is logged and
			// dropped.
			Log.d(TAG, "Got preview callback, but no handler for it");
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame bytes go out as obj without a copy, with the size read from the camera's
		// current parameters.
		handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
		handler = null;
	}
}
