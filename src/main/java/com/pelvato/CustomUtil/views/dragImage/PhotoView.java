/*
 * Both constructors call setScaleType after super, so FIT_CENTER replaces any scaleType set in
 * layout XML.
 */
package com.pelvato.CustomUtil.views.dragImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片浏览页中的大图，按比例完整显示在控件内
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
