package com.ixrivo.tm.util;

import android.util.Log;

import com.ixrivo.tm.app.HmmyApp;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获异常：把堆栈写入 cache/crash/ 下的文件，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping re-registration stops a second init from making this handler its own delegate,
        // which would recurse forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("hmmy", "crash in " + thread.getName(), ex);
        File dir = new File(HmmyApp.getApp().getCacheDir(), "crash");
        if (dir.isDirectory() || dir.mkdirs()) {
            // Write failures are swallowed so the default handler below still runs.
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")))) {
                ex.printStackTrace(writer);
            } catch (Exception ignored) {
            }
        }
        // Delegates last, because the default handler usually ends the process and the log must be
        // written before that.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }
}
