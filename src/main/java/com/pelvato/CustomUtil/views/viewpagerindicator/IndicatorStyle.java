/*
 * Gives each indicator drawing style, none, triangle or underline, a fixed integer code.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

public enum IndicatorStyle {
    None(0),
    Triangle(1),
    Underline(2);

    public final int value;

    private IndicatorStyle(int value) {
        this.value = value;
    }
}
