/*
 * ViewFlipper that shows factory-built views one at a time, switching every 3000 ms; views are
 * copied in when the factory is set, so later factory changes need another setMarqueeFactory.
 */
package com.ixrivo.tm.widget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * 纵向滚动的跑马灯：逐条轮播工厂生成的 View
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    private static final int INTERVAL = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        // Stops and clears first, so the caller must call startFlipping again afterwards.
        stopFlipping();
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            // A view can have only one parent, so a view still held by an earlier parent is
            // detached before addView.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    /**
     * 少于两条时不滚动
     */
    @Override
    public void startFlipping() {
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
