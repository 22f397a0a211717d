package com.ixrivo.tm.util;

import com.ixrivo.tm.app.HmmyApp;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 包名，即主进程名
     */
    public static String getPackageName() {
        // Returns the package name whichever process calls it.
        return HmmyApp.getApp().getPackageName();
    }
}
