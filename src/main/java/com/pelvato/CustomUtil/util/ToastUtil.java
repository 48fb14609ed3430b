/*
 * Shows the text in a Toast built from the given context, using the short display duration.
 */
package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示短时间的提示
 */
public final class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
