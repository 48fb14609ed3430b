/*
 * Replaces the process-wide uncaught-exception handler with a singleton that logs the crash and
 * device details through FileLogger, closes the log, can show a restart toast, and kills the
 * process after three seconds. init(context) must run before any crash, because it stores the
 * context used for device info, the log and the toast, and it saves the previous default handler.
 * getInstance keeps the first logClass it is given and ignores the argument on later calls.
 */
package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.os.Build;

/**
 * 系统报错处理
 * <p>
 * 使用方法：<br/>
 * Class clz = FileLogger.class;<br/> 
 * CrashHandler.getInstance(clz).init(context);<br/> 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    Context context;
    private Class logClass;
    private CrashHandler(Class logClass) {
        this.logClass = logClass;
    }
    /**
     * @param logClass 写入文件的类，用于标识
     * @return
     */
    public static CrashHandler getInstance(Class logClass) {
        if (null == instance) {
            instance = new CrashHandler(logClass);
        }
        return instance;
    }

    /**
     * Builds lines such as VERSION=, SDK=, Modle= and Release=, each ending in a newline; the
     * version comes from DeviceInfo and is null if the package lookup fails.
     */
    private String buildDeviceInfo() {         
        StringBuilder deviceInfoSb = new StringBuilder();
        String versionName = new DeviceInfo(context).getVersionName();
        deviceInfoSb.append("VERSION=").append(versionName).append('\n');
        try {
            deviceInfoSb.append("SDK=").append(Build.VERSION.SDK_INT + "").append('\n');
            deviceInfoSb.append("Modle=").append(android.os.Build.MODEL).append('\n');
            deviceInfoSb.append("Release=").append(android.os.Build.VERSION.RELEASE).append('\n');
            deviceInfoSb.append("Display=").append(Build.DISPLAY).append('\n');
            deviceInfoSb.append("Fingerprint=").append(Build.FINGERPRINT).append('\n');
            deviceInfoSb.append("Manufacturer=").append(Build.MANUFACTURER).append('\n');
            deviceInfoSb.append("Type=").append(Build.TYPE).append('\n');
        } catch (Exception e) {
            FileLogger.debug(CrashHandler.class, e.toString());
        }
        return deviceInfoSb.toString();
    }
    /**
     * 在Application中需要调用一次，用来注册这个异常捕捉类
     * @param context
     */
    public final void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }
    /*
     * 用于处理未捕获的异常，处理完毕后重启
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // hasHandler only means a throwable was supplied; for any non-null throwable the code
            // logs and then ends the process itself, so the saved default handler is reached only
            // with a null throwable.
            boolean hasHandler = e == null ? false : true;
            if (hasHandler) {// 发生未处理的异常，打印堆栈信息
                FileLogger.error(logClass, buildDeviceInfo(), e);
                FileLogger.getInstance(this.context).close();
                // 吐个泡泡，重启
                if (Config.enabled) {
                    RestartToastThread restartToastThread = new RestartToastThread(this);
                    restartToastThread.start();
                }
            }
            if (hasHandler || defaultHandler == null) {// 注册了异常捕捉的，或者系统对异常没进行捕捉，让进程自动处理
                try {
                    // The pause gives the toast thread time to display before the process is
                    // killed.
                    Thread.sleep(3000);
                } catch (InterruptedException ex) {
                    FileLogger.logError(CrashHandler.class, ex.toString());
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            } else {// 让默认处理器进行处理
                defaultHandler.uncaughtException(t, e);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
