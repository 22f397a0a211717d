/*
 * Scales dp by the system display density and rounds to the nearest pixel: 10 dp at density 2.625
 * gives 26 px.
 */
package com.ixrivo.player.util;

import android.content.res.Resources;

/**
 * dp 转 px，按系统显示密度计算，不需要 Context（静态常量初始化时也可用）
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
