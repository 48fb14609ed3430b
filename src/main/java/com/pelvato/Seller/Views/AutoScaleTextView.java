/*
 * A TextView that, on every draw, measures its text at its original size and lowers the font one
 * pixel at a time until the text fits between the left and right padding, then applies the fitted
 * pixel size.
 */
package com.pelvato.Seller.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoScaleTextView extends TextView {
    private Paint mPaint;
    private float mScaledTextSize;
    private float mBaseTextSize;

    public AutoScaleTextView(Context context,AttributeSet attrs) {
        super(context,attrs);
        // Measuring uses a copy of the view's paint so that trial sizes never change the paint the
        // view draws with.
        mPaint = new Paint();
        mPaint.set(getPaint());
        // Read once, in pixels, so each draw starts again from the original size, not from the
        // last shrunk one.
        mBaseTextSize = getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getText().toString();
        int nTotalWidth = getWidth();
        if(nTotalWidth>0){
            int nPadding = getPaddingLeft() + getPaddingRight();
            int nTextWidth = nTotalWidth - nPadding;
            float[] widths = new float[text.length()];
            Rect bounds = new Rect();
            mPaint.setTextSize(mBaseTextSize);
            // The first check uses glyph bounds, but the loop uses summed advance widths, which
            // can differ.
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();
            mScaledTextSize=mBaseTextSize;
            // shrink the text size one pixel at a time until the text fits the available width
            while(textWidth>nTextWidth){
                mScaledTextSize--;
                mPaint.setTextSize(mScaledTextSize);
                mPaint.getTextWidths(text,widths);
                float totalWidth = 0;
                for (float width : widths) {
                    totalWidth += width;
                }
                textWidth = (int) Math.ceil(totalWidth);
            }

            // For example, with a 40px base size, 200px of room and text measuring 230px, the loop
            // tries 39, 38 and so on until the width is at most 200.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,mScaledTextSize);

        }

    }
}
