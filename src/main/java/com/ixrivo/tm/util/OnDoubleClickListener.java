/*
 * Splits clicks on one view into single and double clicks by timing. A click more than 300 ms
 * after the last recorded single click counts as single and becomes the new reference, while a
 * faster click is reported as a double.
 */
package com.ixrivo.tm.util;

import android.view.View;

public class OnDoubleClickListener implements View.OnClickListener {

    private final ClickCallBack clickListener;
    //两次点击间隔不超过300毫秒视为双击
    private final long delayTime = 300;
    private long lastClickTime = 0;

    public OnDoubleClickListener(ClickCallBack clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // A double click leaves lastClickTime unchanged, so a third tap within 300 ms of the first
        // also counts as a double; each click fires exactly one callback.
        if ((nowTime - lastClickTime) > delayTime) {
            lastClickTime = nowTime;
            clickListener.onSingleClick();
        } else {
            clickListener.onDoubleClick();
        }
    }

    public interface ClickCallBack {

        void onSingleClick();

        void onDoubleClick();

    }
}
