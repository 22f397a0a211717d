// Stand-in for XPopup's XPopupUtils.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** Height of the app's window area in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
