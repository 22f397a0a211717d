/*
 * Shows a guide by adding a full-screen mask view to the activity's content frame. The mask dims
 * everything, clears a rounded hole over the target view, and places each component's view beside
 * that hole. It consumes all touches and dismisses itself when a finger lifts, which removes it
 * and notifies the listener. show does nothing while a guide is already up or when no target was
 * set.
 */
package com.ixrivo.hmmylib.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一次引导：铺在 Activity 内容之上的蒙层
 */
public class Guide {

    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (maskView != null || builder.targetView == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        maskView = new MaskView(activity);
        for (Component component : builder.components) {
            View view = component.getView(activity);
            // The anchor reaches layout as the view's tag, which onLayout compares against
            // ANCHOR_LEFT.
            view.setTag(component.getAnchor());
            maskView.addView(view);
        }
        content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            // ViewGroups skip onDraw by default; this turns drawing on so the dim layer and the
            // hole get painted.
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Draws into a software layer so the CLEAR paint cuts a transparent hole into this
            // view's own pixels.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int[] targetLoc = new int[2];
            int[] selfLoc = new int[2];
            // Subtracting window positions makes the hole relative to this mask, even if the
            // content frame is offset from the window's top.
            builder.targetView.getLocationInWindow(targetLoc);
            getLocationInWindow(selfLoc);
            float pad = builder.paddingDp * density;
            float left = targetLoc[0] - selfLoc[0];
            float top = targetLoc[1] - selfLoc[1];
            // The hole is the target's bounds grown by paddingDp on every side. For example, a
            // 100x40 target at (20, 200) with 8 px padding gives (12, 192, 128, 248).
            target.set(left - pad, top - pad, left + builder.targetView.getWidth() + pad,
                    top + builder.targetView.getHeight() + pad);
            int gap = (int) (8 * density);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x;
                int y;
                // ANCHOR_LEFT puts the child's right edge 8 dp left of the hole, with bottoms
                // aligned. Any other tag places the child 8 dp below the hole, with left edges
                // aligned.
                if (Integer.valueOf(Component.ANCHOR_LEFT).equals(child.getTag())) {
                    x = (int) target.left - gap - w;
                    y = (int) target.bottom - h;
                } else {
                    x = (int) target.left;
                    y = (int) target.bottom + gap;
                }
                // Clamped into the mask. If a child is wider than the mask, the max with 0 wins
                // and the child starts at the left edge.
                x = Math.max(0, Math.min(getWidth() - w, x));
                y = Math.max(0, Math.min(getHeight() - h, y));
                child.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the builder's alpha over black; the default 150 out of 255 dims by roughly 59
            // percent.
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            float corner = builder.cornerDp * density;
            // CLEAR erases the dim layer inside the rounded rectangle, leaving the target visible.
            canvas.drawRoundRect(target, corner, corner, clearPaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            // Returning true for every event keeps touches from reaching the views under the mask.
            return true;
        }
    }
}
