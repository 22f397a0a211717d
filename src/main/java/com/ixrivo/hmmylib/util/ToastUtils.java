/*
 * Shows short toasts from any thread. A call made off the main thread re-posts itself through a
 * handler bound to the main looper. Every helper ends in the string version, so empty text is
 * dropped everywhere.
 */
package com.ixrivo.hmmylib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixrivo.hmmylib.app.BaseLib;

/**
 * Toast工具类，任意线程可调用
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        // Toasts are only built on the main looper. Other threads hop there and re-enter show,
        // which then takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseLib.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(msg));
        }
    }

    public static void show(int resId) {
        show(BaseLib.getApp().getString(resId));
    }

    /**
     * 操作成功提示（纯文字，与show相同）
     */
    public static void showCustomSuccess(String msg) {
        show(msg);
    }

    /**
     * 操作成功的通用提示
     */
    public static void showCustomSuccess() {
        show("操作成功");
    }

    /**
     * 操作失败提示（纯文字，与show相同）
     */
    public static void showCustomFail(String msg) {
        show(msg);
    }
}
