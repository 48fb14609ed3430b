/*
 * Passes a null first argument to CountdownHelper; sendCode saves the deadline before starting the
 * countdown, and reset cancels it and then removes prefKey from prefs.
 */
package com.pelvato.CustomUtil.util;

/**
 * 短信验证码的倒计时（没有Context的页面使用）：发送后60秒内不能重发
 */
public final class SmsVerifyTimer extends CountdownHelper {

    public SmsVerifyTimer(String key, String phone) {
        super(null, key, phone);
    }

    /** 验证码已发出：开始60秒的倒计时 */
    public void sendCode() {
        saveDeadline();
        start();
    }

    /** 停止并清除截止时间，可以立即重新发送 */
    public void reset() {
        cancel();
        prefs.remove(prefKey);
    }
}
