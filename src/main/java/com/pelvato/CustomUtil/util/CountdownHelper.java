package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 验证码重发的倒计时：截止时间按key和手机号保存在配置中，离开页面后再进来仍然有效
 */
public class CountdownHelper {

    /** 发送验证码后60秒内不能重发 */
    static final long WAIT_MILLIS = 60000;

    final PreferenceUtil prefs;

    final String prefKey;

    CountdownListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = getDeadline() - System.currentTimeMillis();
            if (remaining > 0) {
                notifyListener((remaining + 999) / 1000, false);
                handler.postDelayed(this, 1000);
            } else {
                notifyListener(0, true);
            }
        }
    };

    /** context为null时使用应用启动时创建的配置 */
    public CountdownHelper(Context context, String key, String phone) {
        prefs = context == null ? PreferenceUtil.getInstance() : PreferenceUtil.getInstance(context);
        prefKey = "countdown_" + key + "_" + phone;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** 从现在开始计时60秒 */
    public void saveDeadline() {
        prefs.put(prefKey, Long.valueOf(System.currentTimeMillis() + WAIT_MILLIS));
    }

    /** 截止时间已过（或从未发送），可以重新发送 */
    public boolean isExpired() {
        return getDeadline() <= System.currentTimeMillis();
    }

    /** 每秒通知一次剩余时间，直到截止 */
    public void start() {
        cancel();
        handler.post(tick);
    }

    /** 停止通知，截止时间保留 */
    public void cancel() {
        handler.removeCallbacks(tick);
    }

    long getDeadline() {
        return prefs.getLong(prefKey, 0);
    }

    private void notifyListener(long seconds, boolean finished) {
        if (listener != null) {
            listener.onTick(seconds, finished);
        }
    }
}
