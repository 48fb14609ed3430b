/*
 * RelativeLayout that makes itself square during measurement.
 */
package com.pelvato.Seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度等于宽度的RelativeLayout，用于网格中的正方形格子
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec, so the height follows the width: exactly
        // 200px wide gives 200px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
