/*
 * Adds nothing to Switch; both constructors pass straight through, and the second allows use from
 * layout XML.
 */
package com.pelvato.CustomUtil.views.SildingButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 滑动开关
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
