/*
 * Starts a looper thread that owns a DecodeHandler built from the hints assembled in the
 * constructor. Callers on other threads block in getHandler until run has created that handler,
 * then post frame and quit messages to it.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, through its DecodeHandler. Without formats from the
 * intent it looks for product codes, other 1D codes, QR codes and Data Matrix.
 */
final class DecodeThread extends Thread {

	private final ScanHost activity;
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(ScanHost activity, Collection decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		// The caller's collection is replaced here, not modified. Product formats need no separate
		// add because they are all part of the 1D set.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
			decodeFormats.addAll(FormatParser.ONE_D_FORMATS);
			decodeFormats.addAll(FormatParser.QR_CODE_FORMATS);
			decodeFormats.addAll(FormatParser.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// Passed as a hint so the reader reports result points found while decoding to this
		// callback.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	Handler getHandler() {
		try {
			// Waits until run has counted the latch down, so it may be called only after start().
			// An interrupt ends the wait early, and handler may then still be null.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {

		}
		return handler;
	}

	@Override
	public void run() {
		// The looper must be prepared on this thread before the handler is made, so the handler
		// binds to it. The latch is released only after the field is set, which makes the write
		// visible to the thread waiting in getHandler.
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
