/*
 * Measures its height with an AT_MOST spec of a very large size, so every row is laid out rather
 * than only the visible part.
 */
package com.pelvato.CustomUtil.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 以内容的完整高度测量，嵌套在ScrollView中时显示所有行
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE shifted right by two still fits in the size bits, since a MeasureSpec keeps
        // its mode in the top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
