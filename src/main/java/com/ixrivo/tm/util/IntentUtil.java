/*
 * Opens the system details page of this app so the user can grant permissions by hand.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统页面跳转
 */
public class IntentUtil {

    /**
     * 打开本应用的系统详情页（手动授权用）
     */
    public static void startAppDetailSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's own name selects its page rather than another app's.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
