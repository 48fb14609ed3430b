/*
 * ding is 2131099648, that is 0x7F060000: entry 0 of type 0x06.
 */
package com.pelvato.CustomUtil;

public final class R$raw {
    public static final int ding = 2131099648;
}
