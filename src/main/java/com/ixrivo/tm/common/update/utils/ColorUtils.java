/*
 * Resolves a color resource id to a packed color int through ContextCompat.
 */
package com.ixrivo.tm.common.update.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
