package com.pelvato.CustomUtil.util;

/**
 * 倒计时的回调：每秒一次给出剩余秒数，结束时finished为true
 */
public interface CountdownListener {

    void onTick(long remainingSeconds, boolean finished);
}
