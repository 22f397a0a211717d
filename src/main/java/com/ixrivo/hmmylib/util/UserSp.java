/*
 * Wraps one private SharedPreferences file, fetched from the application on every call, with typed
 * get and put helpers. Writes use apply, so they return before the disk write finishes. It also
 * keeps a per-install device id, generated on first request and read back from the same file
 * afterwards.
 */
package com.ixrivo.hmmylib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrivo.hmmylib.app.BaseLib;

import java.util.UUID;

/**
 * 用户相关的SharedPreferences，每次从当前Application取得
 */
public class UserSp {

    private static final String FILE = "hmmy_user";
    private static final String KEY_DEVICE_ID = "hmmy_device_id";

    private static SharedPreferences sp() {
        return BaseLib.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 没有时为null
     */
    public static String getString(String key) {
        return sp().getString(key, null);
    }

    public static void removeString(String key) {
        sp().edit().remove(key).apply();
    }

    public static int getInt(String key) {
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return sp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * 本机设备号：首次取时生成并保存，之后不变
     */
    public static synchronized String getDeviceid() {
        // Synchronized so that two first-time callers cannot each generate and store a different
        // id.
        String deviceId = getString(KEY_DEVICE_ID);
        if (StringUtil.isEmpty(deviceId)) {
            // A random UUID with its dashes stripped, leaving 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
