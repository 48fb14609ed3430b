/*
 * Maps indicator placement, bottom or top, to a fixed integer code.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

public enum IndicatorPosition {
    Bottom(0),
    Top(1);

    public final int value;

    private IndicatorPosition(int value) {
        this.value = value;
    }
}
