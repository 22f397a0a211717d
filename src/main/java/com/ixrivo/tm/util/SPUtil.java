/*
 * Stores and reads key-value settings in one private SharedPreferences file, opened lazily through
 * the application object. Each writer applies a one-key edit, and clear empties the file. Readers
 * return fixed defaults for missing keys: null for strings, 0 for ints and longs, and the caller's
 * default for booleans.
 */
package com.ixrivo.tm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrivo.tm.app.HmmyApp;

/**
 * SharedPreferences工具类
 *
 */
public class SPUtil {

    private static final String USER_FILE = "file_data";

    private static SharedPreferences mSharedPreferences;

    /**
     * Synchronized so that concurrent first calls open the file once; the cached instance is
     * reused on every later call.
     */
    private static synchronized SharedPreferences getPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = HmmyApp.getApp()
                    .getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public static void print() {
        System.out.println(getPreferences().getAll());
    }

    public static void clear() {
        getPreferences().edit().clear().apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void removeString(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public static void putBoolean(String key, Boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }


}
