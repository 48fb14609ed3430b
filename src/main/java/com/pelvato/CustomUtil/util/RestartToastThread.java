/*
 * Worker thread started by CrashHandler to show a restart toast with the handler's context while
 * the crashing thread waits.
 */
package com.pelvato.CustomUtil.util;

import android.os.Looper;

/**
 * 吐个泡泡
 */
final class RestartToastThread extends Thread {
    final CrashHandler handler;

    RestartToastThread(CrashHandler crashHandler) {
        handler = crashHandler;
    }

    @Override
    public final void run() {
        // prepare() gives this non-UI thread a Looper for ToastUtil.show; loop() does not return,
        // so the thread lives until CrashHandler kills the process.
        Looper.prepare();
        ToastUtil.show(handler.context, "这是临时工干的，重启中...");
        Looper.loop();
    }
}
