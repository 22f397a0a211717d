/*
 * Converts dp and sp to pixels with the display density, rounding to nearest, and reads status and
 * navigation bar heights from the platform's own dimension resources.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.ixrivo.tm.app.HmmyApp;

/**
 * 尺寸换算
 */
public class UnitUtils {

    /**
     * 用Application的屏幕密度换算
     */
    public static int dp2px(float dp) {
        return dp2px(HmmyApp.getApp(), dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimen(activity.getResources(), "navigation_bar_height");
    }

    private static int getSystemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // An unknown resource name gives id 0, so the height falls back to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
