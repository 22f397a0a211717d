/*
 * Reports whether either location provider is enabled and opens the system location settings,
 * whose return reaches the caller's onActivityResult under the given request code.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位开关
 */
public class GpsUtil {

    /**
     * GPS或网络定位任一打开即为打开
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 打开系统定位设置，返回时带requestCode
     */
    public static void openGPS(Activity activity, int requestCode) {
        // Nothing is read from that result, so call isOPen again when it arrives.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
