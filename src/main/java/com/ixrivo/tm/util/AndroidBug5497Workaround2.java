/*
 * Keeps an activity's content frame sized to the visible window area, so that the layout shrinks
 * when something such as the soft keyboard covers part of the window. A global-layout listener on
 * the content frame measures the visible display frame after every layout pass. When that height
 * changes, it writes the new height into the frame's own layout params and requests a new layout.
 */
package com.ixrivo.tm.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixrivo.tm.app.HmmyApp;

/**
 * 布局变化时根据窗口可见区域高度重新设置content的高度
 */
public class AndroidBug5497Workaround2 {


    /**
     * The new instance is kept alive only by the listener it registers, so nothing needs to hold
     * the returned object.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround2(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams layoutParams;
    private FrameLayout content;
    private Activity activity;
    private int statusBarHeight = 0;

    /**
     * Call this after setContentView, because the content frame and its first child are looked up
     * here. The status bar height is read only once.
     */
    private AndroidBug5497Workaround2(Activity activity) {
        statusBarHeight = HmmyApp.statusBarHeight;
        this.activity = activity;
        content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        resetLayoutByUsableHeight();//重置布局高度
                    }
                });
        layoutParams = content.getLayoutParams();
    }

    /**
     * 重置布局高度
     */
    private void resetLayoutByUsableHeight() {
        int usableHeight = computeUsableHeight();
        // requestLayout triggers this listener again, and this guard stops that second pass from
        // looping because the height is then unchanged.
        if (usableHeight != usableHeightPrevious) {
            // KitKat及以上高度需加上状态栏高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // For example, a visible frame from 72 to 1200 with a status bar of 72 gives a
                // height of 1200.
                layoutParams.height = statusBarHeight + usableHeight;
            } else {
                layoutParams.height = usableHeight;
            }
            content.requestLayout();
            usableHeightPrevious = usableHeight;

        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame moves up while the keyboard is shown, so this difference
        // shrinks.
        return (r.bottom - r.top);
    }
}
