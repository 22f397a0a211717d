/*
 * Sends log messages either to android.util.Log, with a tag the caller passes or the fixed TAG, or
 * to the Logger library for the tagless debug and JSON output. Each call goes ahead only when its
 * level's static switch is on.
 */
package com.ixrivo.hmmylib.widget.swipe.util;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * @Description: 自定义Log打印工具类
 */
public class HLog {

    /**
     * Per-level switches, all on at start; each public method checks its switch before it writes.
     */
    private static boolean LOGV = true;
    private static boolean LOGD = true;
    private static boolean LOGI = true;
    private static boolean LOGW = true;
    private static boolean LOGE = true;
    private static final int level = 3;
    private static final String TAG = "hmmy";

    public static void v(String tag, String msg) {

        if (LOGV)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {

        if (LOGD) {
            Log.d(tag, msg);
        }
    }

    /**
     * Unlike d(tag, msg), this goes through Logger, so tag and format come from Logger's own
     * settings.
     */
    public static void d(String msg) {
        if (LOGD) {
            Logger.d(msg);
        }
    }

    public static void i(String tag, String msg) {

        if (LOGI)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {

        if (LOGW)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {

        if (LOGE)
            Log.e(tag, msg);
    }

    /**
     * The tagless error call uses the fixed TAG through Log, not Logger.
     */
    public static void e(String msg) {

        if (LOGE)
            Log.e(TAG, msg);
    }

    public static void json(String msg) {
        if (LOGE) {

            Logger.json(msg);

        }
    }

}
