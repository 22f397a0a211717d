/*
 * Wraps its first child and takes over a vertical drag once the finger passes the touch slop while
 * the child cannot scroll further that way. After the takeover, onTouchEvent moves the child by
 * the damped finger distance and reports it. On release or cancel it animates the child back and
 * reports the last distance. The two methods share downY, direction and distance: direction is set
 * by onInterceptTouchEvent, is 0 when no bounce is running, and is cleared when the gesture ends.
 */
package com.ixrivo.hmmylib.widget.rebound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住一个可纵向滚动的控件：内容已到顶还往下拉、或已到底还往上拉时，内容跟手移动（有阻尼），
 * 松手弹回，并把越界距离报给监听
 */
public class ReBoundLayout extends FrameLayout {

    /**
     * 到底后继续上拉
     */
    public static final int DIRECTION_BOTTOM = 3;
    /**
     * 到顶后继续下拉
     */
    public static final int DIRECTION_TOP = 4;

    /**
     * The content moves half as far as the finger: a 100 px drag shifts it 50 px.
     */
    private static final float DAMPING = 0.5f;

    private final int touchSlop;
    private OnBounceDistanceChangeListener listener;
    /**
     * Moved to the point of takeover, so the bounce starts at 0 rather than jumping by the touch
     * slop.
     */
    private float downY;
    private int direction;
    private int distance;

    public ReBoundLayout(Context context) {
        this(context, null);
    }

    public ReBoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnBounceDistanceChangeListener(OnBounceDistanceChangeListener listener) {
        this.listener = listener;
    }

    private View content() {
        // Only the first child is tracked and moved; with no child every touch is passed on
        // untouched.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each new gesture starts with no bounce direction.
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) false means the child is already at its top; the slop
                // keeps taps and small jitters from being stolen.
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    direction = DIRECTION_TOP;
                    downY = ev.getY();
                    return true;
                }
                // canScrollVertically(1) false means the child is already at its bottom.
                if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    direction = DIRECTION_BOTTOM;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        // Without an intercepted bounce, returning false lets the touch fall through to other
        // handlers.
        if (content == null || direction == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) * DAMPING;
                // Dragging back past the start point clamps to 0 instead of reversing. Example for
                // TOP: finger 80 px below downY gives 40; finger above downY gives 0.
                distance = (int) Math.max(0, direction == DIRECTION_TOP ? dy : -dy);
                content.setTranslationY(direction == DIRECTION_TOP ? distance : -distance);
                if (listener != null) {
                    listener.onDistanceChange(distance, direction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Springs back over 200 ms; the listener receives the last distance before both
                // fields are reset.
                content.animate().translationY(0).setDuration(200).start();
                if (listener != null) {
                    listener.onFingerUp(distance, direction);
                }
                direction = 0;
                distance = 0;
                return true;
            default:
                // Claims other actions so the bounce gesture keeps its events.
                return true;
        }
    }
}
