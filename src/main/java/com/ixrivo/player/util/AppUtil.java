/*
 * Exposes the application context that PlayerLib holds, resolves string and color resource ids
 * through that context, and turns an exception's stack trace into text.
 */
package com.ixrivo.player.util;

import android.content.Context;

import com.ixrivo.player.PlayerLib;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class AppUtil {

    public static Context getApplicationContext() {
        return PlayerLib.getApp();
    }

    public static String getString(int resId) {
        return AppUtil.getApplicationContext().getString(resId);
    }

    public static int getColor(int resId) {
        return AppUtil.getApplicationContext().getResources().getColor(resId);
    }

    /**
     * Returns null for a null exception; otherwise the full printed stack trace is captured in
     * memory and returned as one String.
     */
    public static String exception2String(Exception e) {
        if (e == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            e.printStackTrace(new PrintStream(bos));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bos.toString();
    }
}
