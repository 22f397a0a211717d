/*
 * Turns ScaleGestureDetector callbacks into three zoom callbacks. Each handled step fires
 * zoomLarge or zoomLittle once, whatever its size.
 */
package com.ixrivo.player.view;

import android.view.ScaleGestureDetector;

/**
 * 双指缩放手势：张开放大、捏合缩小，松手时结束
 */
public class ScaleGesture implements ScaleGestureDetector.OnScaleGestureListener {

    private final ScaleGestureListener listener;

    public ScaleGesture(ScaleGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // 变化太小时不处理，继续累积
        if (Math.abs(factor - 1f) < 0.05f) {
            return false;
        }
        if (factor > 1f) {
            listener.zoomLarge();
        } else {
            listener.zoomLittle();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts the gesture so that onScale calls follow.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.zoomEnd();
    }

    public interface ScaleGestureListener {
        void zoomLarge();

        void zoomLittle();

        void zoomEnd();
    }
}
