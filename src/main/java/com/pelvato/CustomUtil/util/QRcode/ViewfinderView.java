/*
 * Overlay colors load from resources once in the constructor. The activity sets the CameraManager
 * on each resume, hands over an annotated result bitmap after a decode and clears it again. The
 * decoding callback adds possible result points, with every change to that list made while holding
 * a lock on it. onDraw reads both framing rectangles from the camera manager once one is set.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelvato.CustomUtil.R;
import com.pelvato.CustomUtil.util.QRcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay view above the camera preview. It holds the result bitmap and
 * collects possible result points.
 */
public final class ViewfinderView extends View {
	
	private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64 };
	
	private final int resultColor;
    private final int laserColor;
    private final int resultPointColor;
    private int scannerAlphaIndex;
    private final Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor; 
    private CameraManager cameraManager;
    private List possibleResultPoints;
    private List lastPossibleResultPoints; 

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources
				.getColor(R.color.possible_result_points);
		scannerAlphaIndex = 0;
		// Starts with room for 5 points; addPossibleResultPoint keeps it between 10 and 20.
		possibleResultPoints = new ArrayList<com.google.zxing.ResultPoint>(5);
		lastPossibleResultPoints = null;
	}

	
	/**
	 * The field is cleared before recycling so the view never holds a recycled bitmap; the view
	 * owns the bitmap it was given and frees it here.
	 */
	public final void clearResultBitmap() {
		Bitmap tempBitmap = resultBitmap;
		resultBitmap = null;
		if (tempBitmap != null)
			tempBitmap.recycle();
		invalidate();
	}

	/**
	 * Keeps the caller's bitmap, not a copy; clearResultBitmap later recycles it.
	 */
	public final void setResultBitmap(Bitmap bitmap) {
		resultBitmap = bitmap;
		invalidate();
	}

	/**
	 * Above 20 entries the oldest are dropped and the newest 10 kept: the 21st point clears the
	 * first 11, leaving 10.
	 */
	public final void addPossibleResultPoint(com.google.zxing.ResultPoint point) {
		List points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			if (size > 20) {
				points.subList(0, size - 10).clear();
			}
		}
	}

	public final void setCameraManager(CameraManager manager) {
		cameraManager = manager;
	}

	
	@Override
	public final void onDraw(Canvas canvas) {
		//相机为空 或者 边框位置为空
		if (cameraManager != null) {
			Rect frame = cameraManager.getFramingRect();
			Rect previewFrame = cameraManager.getFramingRectInPreview();
			if (frame != null && previewFrame != null) {
				canvas.getWidth();
				canvas.getHeight();
			}
		}
	}

}
