/*
 * Small mutable holder that pairs a label with either a long number or a short code, depending on
 * which constructor is used.
 */
package com.pelvato.CustomUtil.model;

/**
 * 用于将就的一些存放单个值的对象
 */
public final class ValueHolder {
    /**
     * 整数型
     */
    public long number;
    public String label;

    /******short代码***/
    public short code;

    public ValueHolder() {

    }

    public ValueHolder(long number, String label) {
        this.number = number;
        this.label = label;
    }

    /**
     * Unboxes value into code, so passing null throws NullPointerException; number stays 0.
     */
    public ValueHolder(Short value, String label) {
        code = value;
        this.label = label;
    }
}
