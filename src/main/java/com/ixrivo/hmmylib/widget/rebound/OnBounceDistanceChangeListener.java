/*
 * Reports the damped overscroll distance in pixels while dragging, and once more on release.
 */
package com.ixrivo.hmmylib.widget.rebound;

/**
 * 越界拉动的距离；direction 见 ReBoundLayout.DIRECTION_*
 */
public interface OnBounceDistanceChangeListener {

    void onDistanceChange(int distance, int direction);

    void onFingerUp(int distance, int direction);
}
