/*
 * A ValueAnimator drives fraction from 0 to 1 every 600 ms without end, and each update stores it
 * and redraws. onDraw turns fraction into a bar centered horizontally that widens from nothing to
 * the full width while fading out. start and stop own the animator, and detaching from the window
 * calls stop.
 */
package com.ixrivo.tm.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频加载中的提示：一条从中间向两边展开、同时渐隐的横线，循环播放
 */
public class DyLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public DyLoadingView(Context context) {
        this(context, null);
    }

    public DyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void start() {
        // Calling start while running does nothing, so there is never a second animator.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep invalidating a view that has left the
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before start or after stop, because stop clears the animator.
        if (animator == null) {
            return;
        }
        // At width 200 and fraction 0.5 the bar spans x 50..150 at alpha 127; at fraction 1 it
        // covers the full width and is fully transparent.
        float half = getWidth() / 2f * fraction;
        paint.setAlpha((int) (255 * (1 - fraction)));
        float centerX = getWidth() / 2f;
        canvas.drawRect(centerX - half, 0, centerX + half, getHeight(), paint);
    }
}
