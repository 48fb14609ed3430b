/*
 * Singleton that sends log messages to Logcat and appends them to log.txt; the static debug, error
 * and logError methods all route through writeLog under one lock. File output starts only after
 * reopen() opens the stream; until then writeLog returns early and only Logcat gets the message.
 * When log.txt grows past 4 MiB it is renamed to logbackup.txt, replacing any earlier backup, and
 * a fresh log.txt is opened. The static methods use the instance made by getInstance(context), so
 * that call must come first; CrashHandler closes the stream after logging a crash.
 */
package com.pelvato.CustomUtil.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 写入日志文件公用方法
 */
public final class FileLogger {
    /** 是否输出log，如果为false，则对log对象的所有操作都无效 */
    private static boolean enabled = Config.enabled;

    private Context context;

    @SuppressWarnings("unused")
    private final int bufferSize = 1024;

    private final int maxBufferSizeBytes = 1024 * 1024; // 1M

    /**
     * 1024 * 1024 * 4 = 4,194,304 bytes, compared against the file length after each write.
     */
    private long maxLogFileSize = maxBufferSizeBytes * 4; // 4M

    private static FileLogger instance;

    private File logFile;

    private OutputStream logStream;

    private String logDirectory;

    /**
     * Guards logStream, logFile and logDirectory across writeLog, openLogFile and close.
     */
    private Object lock = new Object();

    private FileLogger(Context context) {
        this.context = context;
    }

    public static FileLogger getInstance(Context context) {
        if (null == instance) {
            instance = new FileLogger(context);
        }
        return instance;
    }
    /**
     * 打印Log
     * @param cls
     * @param text
     */
    public static void debug(Class cls, String text) {
        try {
            if (enabled) {
                Log.d(cls.getSimpleName(), text);
                instance.writeLog(cls, text, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 打印Log
     * @param cls
     * @param text
     */
    public static void error(Class cls, String text, Throwable e) {
        try {
            if (enabled) {
                Log.e(cls.getSimpleName(), text, e);
                instance.writeLog(cls, text, e);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 打印Log
     * @param cls
     * @param text
     */
    public static void logError(Class cls, String text) {
        try {
            if (enabled) {
                Log.e(cls.getSimpleName(), text);
                instance.writeLog(cls, text, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeLog(Class cls, String logText, Throwable e) {
        synchronized (lock) {
            try {
                if (enabled) {
                    if (null == logStream) {
                        return;
                    }
                    Date date = new Date();
                    // Each entry is the date's toString, then a newline and [SimpleClassName] on
                    // its own line when cls is non-null, the text and CRLF, and for a throwable
                    // its stack trace plus CRLF.
                    StringBuffer sb = new StringBuffer(date.toString());
                    if (null != cls) {
                        sb.append("\n");
                        sb.append("[").append(cls.getSimpleName()).append("]").append("\n");
                    }

                    sb.append(logText);
                    sb.append("\r\n");
                    if (null != e) {
                        StringWriter sw = new StringWriter();
                        e.printStackTrace(new PrintWriter(sw));
                        sb.append(sw.toString());
                        sb.append("\r\n");
                    }
                    logStream.write(sb.toString().getBytes());
                    logStream.flush();
                    // Example: a file of exactly 4,194,304 bytes is kept; one byte more triggers
                    // rotation.
                    if (logFile.length() <= maxLogFileSize) {
                        return;
                    }
                    try {
                            File bakFile = new File(logDirectory + File.separator
                                    + "logbackup.txt");
                            try {
                               if(bakFile.exists())
                               {
                            	   // The old backup is renamed to a .tmp name and then deleted,
                            	   // freeing the name logbackup.txt for the current log.
                            	   File toBeDel = new File(bakFile.getAbsolutePath()+".tmp");
                            	   bakFile.renameTo(toBeDel);
                            	   toBeDel.delete();
                               }
                            } catch (Exception e2) {
                            	e2.printStackTrace();
                            }
                            logFile.renameTo(bakFile);
                           // Clearing logFile before openLogFile lets it create a new log.txt in
                           // the same directory and replace logStream.
                           logFile = null;
                           openLogFile();
                    } catch (Exception e2) {
                        return;
                    }
                }
            } catch (Exception error) {
                error.printStackTrace();
                // Any write failure, such as writing to a stream that close() has closed, drops
                // the file reference and reopens the log so the next entry can be written.
                try {
                    logFile = null;
                } finally {
                    openLogFile();
                }
            }
        }
    }

    private void openLogFile() {
        synchronized (lock) {
            try {
                if (AppUtils.isSdCardMounted()) {
                    // This local shadows the field and is copied into it below, while the else
                    // branch sets the field directly, so either branch leaves the directory that
                    // rotation uses for logbackup.txt.
                    String logDirectory = getLogDirectory() + File.separator + "log";
                    File file = new File(logDirectory);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    this.logDirectory = logDirectory;
                } else {
                    // Without external storage the log lives under the app's private files
                    // directory.
                    logDirectory = context.getFilesDir().getAbsolutePath()+ File.separator + "log";;
                    new File(logDirectory).mkdirs();
                }
                logFile = new File(logDirectory, "log.txt");
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                logStream = new FileOutputStream(logFile, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns a fixed folder on external storage when it is mounted, otherwise the cache
     * directory, creating it if needed; if the check throws, the external path is used anyway.
     */
    private String getLogDirectory() {
        File dirFile = null;
        try {
            if (AppUtils.isSdCardMounted()) {
                String logDirectory = Environment.getExternalStorageDirectory().toString()
                        + File.separator + "yidian";
                dirFile = new File(logDirectory);
            } else {
                dirFile = context.getCacheDir();
            }
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        } catch (Exception error) {
            String logDirectory = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "yidian";
            dirFile = new File(logDirectory);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
        return dirFile.getAbsolutePath();
    }

    public final void reopen(){
        openLogFile();
    }
    public  final void close() {
        synchronized (lock) {
            try {
                if (logStream != null) {
                    logStream.close();				
                }
                // logStream stays non-null after closing, so a later writeLog fails on the closed
                // stream and reopens the file through its catch block.
                if(logFile != null)
                	logFile = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
