/*
 * A mutable global switch shared by the logging and crash-restart code.
 */
package com.pelvato.CustomUtil.util;

public final class Config {
    /**
     * 当此常量为false时，FileLogger不记录日志，CrashHandler不弹出重启提示。
     */
    public static boolean enabled = true;

}
