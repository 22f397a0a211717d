/*
 * Builds a new GradientDrawable on each call, filled with a single color and rounded on all four
 * corners by the given pixel radius.
 */
package com.ixrivo.tm.common.update.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /**
     * 纯色圆角背景
     */
    public static Drawable getDrawable(int radiusPx, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radiusPx);
        drawable.setColor(color);
        return drawable;
    }
}
