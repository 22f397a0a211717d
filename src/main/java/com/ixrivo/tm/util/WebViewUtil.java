/*
 * Keeps WebView data directories apart when the app runs in more than one process, which WebView
 * requires on Android 9 (API 28) and later. initPieWebView gives WebView a directory suffix in any
 * process whose name differs from the main one. handleWebviewDir does the same, and with
 * tryLockOrRecreateFile and createFile it also checks the WebView lock file in that directory,
 * recreating it when it is held or cannot be locked.
 */
package com.ixrivo.tm.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

public class WebViewUtil {
    /**
     * The name of the main process, compared with the current process name in initPieWebView.
     */
    private static final String PROCESS = "com.ixrivo.tm";

    private WebViewUtil() {
    }

    /**
     * An enum holder gives a single instance, created once when the enum class is first
     * initialized.
     */
    private enum Singleton {
        INSTANCE;
        private WebViewUtil instance;

        Singleton() {
            instance = new WebViewUtil();
        }

        public WebViewUtil getWebViewUtil() {
            return instance;
        }
    }

    public static WebViewUtil get() {
        return Singleton.INSTANCE.getWebViewUtil();
    }

    public void initPieWebView(Application application){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(application);
            if(!PROCESS.equals(processName)){//判断不等于默认进程名称
                // This has to run before any WebView is created in the process. If the process
                // name cannot be found, the suffix falls back to "tm".
                WebView.setDataDirectorySuffix(getString(processName, "tm"));
            }
        }
    }


    /**
     * Returns null for a null context, for a missing process list, or when no entry matches this
     * pid.
     */
    public static String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public String getString(String strValue, String value) {
        if (isEmpty(strValue)) {
            return value;
        }
        return strValue;
    }

    public boolean isEmpty(String str) {
        // A string of only whitespace also counts as empty.
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }


    private static void handleWebviewDir(Context context) {

        if (Build.VERSION.SDK_INT < 28) {
            return;
        }

        try {
            String processName = getProcessName(context);
            String packageName = context.getPackageName();

            // When the name is unknown, the package name is used as the suffix.
            if (!TextUtils.equals(packageName, processName)) {//判断不等于默认进程名称
                if (TextUtils.isEmpty(processName)) {
                    processName = packageName;
                }
                WebView.setDataDirectorySuffix(processName);
            }else {
                // The main process uses the unsuffixed directory, so the lock check runs on the
                // default path.
                processName = "";
            }
            tryLockOrRecreateFile(context,processName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void tryLockOrRecreateFile(Context context, String processName) {
        if(TextUtils.isEmpty(processName)){
            processName ="";
        }else {
            processName = "_" + processName;
        }

        // Matches the WebView layout: app_webview or app_webview_<suffix> under the data dir, e.g.
        // app_webview_com.ixrivo.tm:push.
        String dir = context.getDataDir().getAbsolutePath() + "/app_webview" + processName;
        String lockFile = dir+ "/webview_data.lock";

        File file = new File(lockFile);
        if (file.exists()) {
            try {
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                FileChannel channel = raf.getChannel();
                // tryLock returns null when another process holds the lock, and throws if this
                // process already holds it. Both cases lead to recreating the file.
                FileLock lock = channel.tryLock();
                if (lock != null) {
                    // The lock could be taken, so the file is usable; it is released at once.
                    lock.close();
                } else {
                    boolean isCreate = file.delete();
                    createFile(file,isCreate);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The file is recreated only if it was actually deleted.
                boolean isCreate = file.exists()?file.delete():false;
                createFile(file,isCreate);
            }
        }
    }

    private static void createFile(File file, boolean isCreate) {
        try {
            // Creates the file only when the delete succeeded and nothing has recreated it since.
            if(isCreate&&!file.exists())file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
