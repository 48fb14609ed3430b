package com.pelvato.CustomUtil.util;

import android.app.Activity;
import android.content.Context;

/**
 * 尺寸换算工具类
 */
public final class DensityUtil {

    /** dp转换为像素 */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** 图片网格中一个缩略图的边长：屏幕宽度的四分之一 */
    public static int getImageSize(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels / 4;
    }
}
