/*
 * Changes only measurement: the width spec passes through unchanged while the height spec is
 * swapped for a fixed AT_MOST bound before GridView measures.
 */
package com.pelvato.Seller.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 以内容的完整高度测量，使嵌套在可滚动容器中时显示所有行
 */
public class GridViewForListView extends GridView {
    public GridViewForListView(Context context) {
        super(context);
    }

    public GridViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        // The incoming heightMeasureSpec is ignored; under AT_MOST GridView sizes itself to its
        // rows, capped by this bound, rather than to the parent's height.
        int measureSpec = MeasureSpec.makeMeasureSpec(
                536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
