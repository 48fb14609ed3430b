/*
 * Drives the old android.hardware.Camera API for one scan screen. openDriver binds the camera to a
 * surface, and startPreview and stopPreview switch the preview on and off. requestPreviewFrame and
 * requestAutoFocus each arm a one-time callback that posts to a handler. The framing rect is
 * worked out lazily from the surface size, the scan action and any manual size, then scaled into
 * preview coordinates. buildLuminanceSource uses that scaled rect to crop each frame, on the
 * decode thread, so shared state sits behind this object's lock.
 */
package com.pelvato.CustomUtil.util.QRcode.camera;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the camera, runs its preview and hands single preview frames and auto focus passes to the
 * scan handlers. The framing rect is the part of the screen (and of the preview) that is decoded.
 */
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();

	private final Application context;
	private final SurfaceView surfaceView;
	/**
	 * One callback object serves every frame request; it forgets its handler after each frame.
	 */
	private final PreviewCallback previewCallback = new PreviewCallback();
	private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
	private Camera camera;
	/**
	 * Keeps startPreview and stopPreview from acting twice, and gates the frame and focus
	 * requests.
	 */
	private boolean previewing;
	private Point previewSize;
	/**
	 * Both rects are caches. Every call that changes an input (open, close, action, manual size,
	 * surface size) nulls them, and the getters rebuild them on demand.
	 */
	private Rect framingRect;
	private Rect framingRectInPreview;
	private String action;
	/**
	 * A value of 0 or less means the computed square side is used for that axis.
	 */
	private int manualWidth;
	private int manualHeight;
	/**
	 * Last surface size reported; preferred over the view's size and the display size.
	 */
	private int surfaceWidth;
	private int surfaceHeight;

	public CameraManager(Application application, SurfaceView view) {
		this.context = application;
		this.surfaceView = view;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/**
	 * Opens the back camera and points its preview at the holder. In portrait the preview is
	 * turned by 90 degrees, and the decoder turns each frame the same way.
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// An already open camera is kept and only pointed at the new holder.
		if (camera == null) {
			// Camera.open() returns null on a device without a back camera, which is turned into
			// an IOException.
			Camera opened = Camera.open();
			if (opened == null) {
				throw new IOException("No camera");
			}
			camera = opened;
		}
		camera.setPreviewDisplay(holder);
		if (isPortrait()) {
			// Landscape leaves the orientation untouched. The frame rotation in
			// buildLuminanceSource keys off the same isPortrait check.
			camera.setDisplayOrientation(90);
		}
		Camera.Parameters parameters = camera.getParameters();
		// Auto focus mode is set only when the camera lists it.
		if (parameters.getSupportedFocusModes() != null
				&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			camera.setParameters(parameters);
		}
		// Read back after setParameters, so previewSize matches the size frames will actually
		// have.
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewSize = new Point(size.width, size.height);
		framingRect = null;
		framingRectInPreview = null;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			// stopPreview detaches both callbacks' handlers before the camera is released.
			stopPreview();
			camera.release();
			camera = null;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// Detaching the handlers drops any frame or focus reply still in flight.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message what, with the frame as obj and its
	 * width and height as arg1 and arg2.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			// One-shot: each frame must be requested again, so frames are delivered no faster than
			// the decoder asks for them.
			previewCallback.setHandler(handler, what);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * When the focus pass ends the handler gets message 1001.
	 */
	public synchronized void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			// The message code is fixed at 1001, so the caller's handler must treat 1001 as focus
			// done.
			autoFocusCallback.setHandler(handler, 1001);
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				Log.w(TAG, "Unexpected exception while focusing", e);
			}
		}
	}

	/**
	 * A touch on the preview asks for one more focus pass.
	 */
	public synchronized void onActivity() {
		if (camera != null && previewing) {
			try {
				// Uses whatever handler the callback still holds. If the last pass has already
				// replied, that handler is null and this pass reports to no one.
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				Log.w(TAG, "Unexpected exception while focusing", e);
			}
		}
	}

	/**
	 * The intent action of the scan; in batch mode the goods list covers the lower half, so the
	 * frame moves up.
	 */
	public synchronized void setAction(String scanAction) {
		// The action decides where the frame sits vertically, so both cached rects are cleared.
		action = scanAction;
		framingRect = null;
		framingRectInPreview = null;
	}

	public synchronized void setManualFramingRect(int width, int height) {
		manualWidth = width;
		manualHeight = height;
		framingRect = null;
		framingRectInPreview = null;
	}

	public synchronized void onSurfaceChanged(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
		framingRect = null;
		framingRectInPreview = null;
	}

	/**
	 * The frame on the screen, centred; three quarters of the shorter side unless set by hand.
	 */
	public synchronized Rect getFramingRect() {
		// Example, a 1080x1920 screen: side = 1080*3/4 = 810, left = (1080-810)/2 = 135, top =
		// (1920-810)/2 = 555, giving (135, 555, 945, 1365).
		if (framingRect == null) {
			Point screen = getScreenSize();
			if (screen.x <= 0 || screen.y <= 0) {
				// Before any size is known there is no frame; callers treat null as no frame.
				return null;
			}
			int side = Math.min(screen.x, screen.y) * 3 / 4;
			// A manual size is capped at the screen size; for example, a manual width of 2000 on a
			// 1080-wide screen gives 1080.
			int width = manualWidth > 0 ? Math.min(manualWidth, screen.x) : side;
			int height = manualHeight > 0 ? Math.min(manualHeight, screen.y) : side;
			int left = (screen.x - width) / 2;
			// In batch mode the frame is centred in the upper half: (960-810)/2 = 75 on the screen
			// above, giving (135, 75, 945, 885).
			int top = "batch_scann".equals(action) ? (screen.y / 2 - height) / 2 : (screen.y - height) / 2;
			// The top is clamped at 0 when the frame is taller than the space it is centred in,
			// and the bottom follows the clamped top.
			framingRect = new Rect(left, Math.max(top, 0), left + width, Math.max(top, 0) + height);
		}
		return framingRect;
	}

	/**
	 * The framing rect in the coordinates of a preview frame as the decoder sees it (turned
	 * upright in portrait).
	 */
	public synchronized Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null || previewSize == null) {
				return null;
			}
			Point screen = getScreenSize();
			// Portrait swaps the preview axes, because frames are rotated upright before decoding.
			int frameWidth = isPortrait() ? previewSize.y : previewSize.x;
			int frameHeight = isPortrait() ? previewSize.x : previewSize.y;
			// Example: a 1280x720 preview in portrait on a 1080x1920 screen gives frame 720x1280.
			// The rect (135, 555, 945, 1365) becomes (90, 370, 630, 910).
			framingRectInPreview = new Rect(frame.left * frameWidth / screen.x, frame.top * frameHeight / screen.y,
					frame.right * frameWidth / screen.x, frame.bottom * frameHeight / screen.y);
		}
		return framingRectInPreview;
	}

	/**
	 * The luminance of the framing rect of one preview frame (NV21: the first width*height bytes
	 * are the luminance).
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			return null;
		}
		if (isPortrait()) {
			// A new buffer the size of the luminance plane is made for every frame; the chroma
			// bytes are not copied.
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Turns the image a quarter clockwise: pixel (x, y) goes to row x, column
					// height-y-1. With width 4 and height 2, (0, 0) lands at index 1.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			// Width and height are passed swapped to match the rotated image. The rect must lie
			// inside that image, or the ZXing constructor throws IllegalArgumentException.
			return new PlanarYUVLuminanceSource(rotated, height, width, rect.left, rect.top, rect.width(),
					rect.height(), false);
		}
		// Landscape frames are cropped as they are; the chroma bytes after width*height are
		// ignored.
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(),
				false);
	}

	private Point getScreenSize() {
		// Tries the size reported by onSurfaceChanged first, then the view's laid-out size, then
		// the display size.
		if (surfaceWidth > 0 && surfaceHeight > 0) {
			return new Point(surfaceWidth, surfaceHeight);
		}
		if (surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
			return new Point(surfaceView.getWidth(), surfaceView.getHeight());
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	private boolean isPortrait() {
		// Read from the current configuration on each call, not fixed when the camera opens.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
