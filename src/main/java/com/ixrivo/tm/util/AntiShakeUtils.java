package com.ixrivo.tm.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击
 */
public class AntiShakeUtils {

    private static final long INTERVAL = 1000;
    private static int lastViewId = View.NO_ID;
    private static long lastClickTime;

    /**
     * 同一控件在1秒内的再次点击为无效点击
     */
    public static boolean isInvalidClick(View target) {
        long now = SystemClock.elapsedRealtime();
        // State is shared by all views and matched by id only. Every click, valid or not, restarts
        // the one-second window, so rapid clicking stays invalid.
        boolean invalid = target.getId() == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = target.getId();
        lastClickTime = now;
        return invalid;
    }
}
