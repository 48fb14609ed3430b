/*
 * Draws a scan overlay made of a frame, four translucent rectangles around it and a white outline.
 * The frame's height is its width times ratio, and its width is half the view for a caller-given
 * ratio or the view width minus 10 otherwise. The frame is centred on each draw unless
 * manualLayout is set. After each draw the listener is notified, and the getters expose the frame
 * geometry adjusted by the stroke width.
 */
package com.pelvato.CustomUtil.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Dims everything around a centred frame and outlines the frame.
 */
public final class ScanFrameView extends View
{
	private Paint dimPaint;
	private Paint borderPaint;
	private int topOffset;
	private double ratio;
	private int frameWidth;
	private int frameHeight;
	private int frameLeft;
	private int frameTop;
	private int strokeWidth;
	private ScanFrameListener listener;
	private boolean manualLayout;
	private int fixedRatio;

	public ScanFrameView(Context context, double w2h)
	{
		super(context);
		dimPaint = new Paint();
		borderPaint = new Paint();
		topOffset = 0;
		ratio = 0.4d;
		frameWidth = -1;
		frameHeight = -1;
		frameLeft = 0;
		frameTop = 0;
		strokeWidth = 1;
		manualLayout = false;
		fixedRatio = 0;

		// A negative w2h keeps the default ratio 0.4 with near-full-width sizing; any value of 0
		// or more sets the ratio and selects half-width sizing.
		if(w2h >= 0d)
		{
			ratio = w2h;
			fixedRatio = 1;
		}
	}

	public final int getTopOffset()
	{
		return topOffset;
	}

	public final void setTopOffset(int y)
	{
		topOffset = y;
	}

	public final void setListener(ScanFrameListener lis)
	{
		listener = lis;
	}

	public final int getInnerWidth()
	{
		// The frame size less the stroke width; a 300-wide frame with a stroke of 1 gives 299.
		return frameWidth - strokeWidth;
	}

	public final int getInnerHeight()
	{
		return frameHeight - strokeWidth;
	}

	public final int getOuterLeft()
	{
		// The frame origin shifted inward by the stroke width; a left of 5 with a stroke of 1
		// gives 6.
		return frameLeft + strokeWidth;
	}

	public final int getOuterTop()
	{
		return frameTop + strokeWidth;
	}

	public final void clearListener()
	{
		listener = null;
	}

	protected final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int canvasWidth = getWidth();
		int canvasHeight = getHeight();

		// frame size is computed once, on the first draw
		if(fixedRatio == 1)
		{
			if(frameWidth == -1 || frameHeight == -1)
			{
				// With a canvas 1080 wide and ratio 0.5, the frame is 540 by 270.
				frameWidth = canvasWidth / 2;
				frameHeight = (int) ((double) frameWidth * ratio);
			}
		} else
		if(frameWidth == -1 || frameHeight == -1)
		{
			// With a canvas 1080 wide and the default ratio 0.4, the frame is 1070 by 428.
			frameWidth = canvasWidth - 10;
			frameHeight = (int) ((double) frameWidth * ratio);
		}

		if(!manualLayout)
		{
			frameLeft = (canvasWidth - frameWidth) / 2;
			// Centring a 1070 by 428 frame on a 1080 by 1920 canvas gives left 5 and top 746.
			frameTop = (canvasHeight - frameHeight) / 2;
		}
		// dim the four areas around the frame
		dimPaint.setAlpha(200);
		// The top band starts at topOffset, so the strip above it stays undimmed; the other three
		// bands reach the canvas edges.
		canvas.drawRect(0F, topOffset, canvasWidth, frameTop, dimPaint);
		canvas.drawRect(0F, frameTop, frameLeft, frameTop + frameHeight, dimPaint);
		canvas.drawRect(frameLeft + frameWidth, frameTop, canvasWidth, frameTop + frameHeight, dimPaint);
		canvas.drawRect(0F, frameTop + frameHeight, canvasWidth, canvasHeight, dimPaint);
		// The stroke style outlines the frame without filling it, so its interior stays clear.
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStrokeWidth(strokeWidth);
		canvas.drawRect(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight, borderPaint);
		// The listener is called on every draw, not only when the frame size is first set.
		if(listener != null)
		{
			listener.onFrameChanged();
		}
	}
}
