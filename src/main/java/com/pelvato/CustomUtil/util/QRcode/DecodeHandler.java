/*
 * Runs on the decode thread's looper. Each decode message carries one preview frame as bytes, with
 * its width and height. The frame is cropped to the framing rect by the host's camera manager and
 * decoded with one reused reader. The handler then answers on the host's handler with
 * decode_succeeded plus a thumbnail bundle, or with decode_failed. A quit message stops the looper
 * and makes the handler ignore anything still queued.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelvato.CustomUtil.R;

import java.util.Map;

/**
 * Decodes the framing rect of one preview frame on the decode thread and reports success (with a
 * thumbnail of the frame under "barcode_bitmap") or failure to the activity's handler.
 */
final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();

	private final ScanHost activity;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();
	/**
	 * Cleared on quit, so decode messages already queued behind the quit are dropped unanswered.
	 */
	private boolean running = true;

	DecodeHandler(ScanHost activity, Map<DecodeHintType, Object> hints) {
		this.activity = activity;
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			running = false;
			// Ends Looper.loop in DecodeThread.run, which lets the decode thread finish.
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
		// source is null while the camera manager has no framing rect (no screen or preview size
		// yet). Such a frame is answered as a failure.
		if (source != null) {
			try {
				rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException re) {
				// not found in this frame
			} finally {
				// Runs whether or not this frame decoded, so no state from this frame carries over
				// into the next decode with the same reader.
				multiFormatReader.reset();
			}
		}
		Handler handler = activity.getHandler();
		// With no host handler there is nobody to answer, so the result is dropped and no reply is
		// sent.
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Log.d(TAG, "Found barcode " + rawResult.getText());
			Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			// The thumbnail comes from the same cropped source, so it shows only the framing rect,
			// not the whole frame.
			int[] pixels = source.renderThumbnail();
			int thumbWidth = source.getThumbnailWidth();
			int thumbHeight = source.getThumbnailHeight();
			Bitmap bitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, thumbWidth, 0, 0, thumbWidth, thumbHeight);
			bundle.putParcelable("barcode_bitmap", bitmap);
			message.setData(bundle);
			message.sendToTarget();
		} else {
			// A failed frame still gets its own reply. While the host handler exists, every decode
			// message gets exactly one answer.
			Message.obtain(handler, R.id.decode_failed).sendToTarget();
		}
	}
}
