/*
 * Wraps android.util.Log so every entry goes out under the single tag YW_GAME_SDK, with the
 * caller's tag put in front of the message, and appends error entries to a log file. showLog gates
 * logcat output and showErr gates file writing. File writes need init to have stored a context,
 * and they are handed to ThreadPool.getInstance(2) as a Runnable. deleteLog removes the same file
 * that the writers append to.
 */
package com.ixlefen.game.tools;

import android.content.Context;
import android.util.Log;

import com.ixlefen.game.tools.excutor.ThreadPool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class LogUtil {

    private static final String TAG = "YW_GAME_SDK";
    public static final String APPEND = "\n\t\t\t\t\t";
    public static boolean showErr = true; //是否将错误日志写入文件
    public static boolean showLog = true; //是否记录Log

    /**
     * Holding the application context keeps a passed Activity from being retained by this static
     * field; it stays null until init gets a non-null context.
     */
    private static  Context application;

    public static void init(Context context) {
        if (context != null) {
            application = context.getApplicationContext();
        }
    }

    public static void v(String tag, String msg) {
        if (showLog) {
            Log.v(TAG, tag + " -- " + msg);
        }
    }

    public static void v(String tag, String msg, Throwable e) {
        if (showLog) {
            Log.v(TAG, tag + " -- " + msg, e);
        }
    }

    public static void d(String msg) {
        if (showLog) {
            Log.d(TAG, " -- " + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (showLog) {
            Log.d(TAG, tag + " -- " + msg);
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (showLog) {
            Log.d(TAG, tag + " -- " + msg, e);
        }
    }

    public static void i(String msg) {
        if (showLog) {
            Log.i(TAG, " -- " + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(TAG, tag + " -- " + msg);
        }
    }

    public static void i(String tag, String msg, Throwable e) {
        if (showLog) {
            Log.i(TAG, tag + " -- " + msg, e);
        }
    }


    public static void w(String tag, String msg) {
        if (showLog) {
            Log.w(TAG, tag + " -- " + msg);
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (showLog) {
            Log.w(TAG, tag + " -- " + msg, e);
        }
    }

    /**
     * Unlike the other overloads, this one logs under the caller's tag, not YW_GAME_SDK.
     */
    public static void w(String tag, Throwable e) {
        if (showLog) {
            Log.w(tag, e);
        }
    }

    /**
     * The file write depends only on showErr, so turning showLog off still records errors in the
     * file.
     */
    public static void e(String msg) {
        if (showErr) {
            if (showLog) {
                Log.e(TAG, " -- " + msg);
            }
            writeToFile(TAG + " -- " + msg);
        }
    }

    /**
     * Tag and message are joined with no separator; for example, ("Net", "timeout") logs
     * "Nettimeout".
     */
    public static void e(String tag, String msg) {
        LogUtil.e(tag + msg);
    }

    /**
     * This overload and the next write to logcat even when showLog is false; only the file write
     * checks showErr.
     */
    public static void e(String tag, Exception e) {
        Log.e(TAG, tag + " -- ", e);
        if (showErr) {
            writeToFile(tag + " -- " + e.getMessage());
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + " -- " + msg, e);

        if (showErr) {
            writeToFile(tag + " -- " + msg + " " + e.getMessage());
        }
    }

    /**
     * getLogPath runs on the caller's thread, so a missing init (null application) or a null
     * external cache dir throws here, and the exception is reported through w instead of reaching
     * the caller.
     */
    private static void writeToFile(String msg) {
        try {
            writeLogToFile(msg, getLogPath());
        } catch (Exception e) {
            LogUtil.w(TAG, e);
        }
    }

    /**
     * Each message is appended to IxleFenGame.log with a Date prefix; if the directory or file
     * cannot be created, the message is dropped without any report.
     */
    private static void writeLogToFile(final String msg, final String logdir) {
        final Runnable writeRunnable = new Runnable() {
            @Override
            public void run() {
                File direct = new File(logdir);
                if (!direct.exists()) {
                    if (!direct.mkdirs()) {
                        return;
                    }
                }
                try {
                    File file = new File(logdir, "IxleFenGame.log");
                    if (!file.exists()) {
                        LogUtil.d( "创建日志文件" + file.getAbsolutePath());
                        boolean created = file.createNewFile();
                        if (!created){
                            return;
                        }
                    }
                    try (FileWriter fileWriter = new FileWriter(logdir + File.separator + "IxleFenGame.log", true)) {
                        fileWriter.write(new Date() + " ");
                        fileWriter.write(msg + "\n");
                    }
                } catch (IOException e) {
                    Log.e("crash handler", "load file failed...", e.getCause());
                }
            }
        };
        ThreadPool.getInstance(2).execute(writeRunnable);
    }

    public static void deleteLog() {
        try {
            deleteFile(new File(getLogPath() + File.separator + "IxleFenGame.log"));
        } catch (Exception e) {
            LogUtil.w(TAG, e.toString());
        }
    }

    private static String getLogPath() {
        return application.getExternalCacheDir().getAbsolutePath() + File.separator + "IxleFenGame" + File.separator + "log";
    }

    /**
     * Directories are emptied recursively before the final delete, because File.delete fails on a
     * non-empty directory.
     */
    private static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File child : files) {
                    deleteFile(child);
                }
            }
            file.delete();
        } else {
            LogUtil.d(TAG, "无需删除错误日志\n");
        }
    }
}
