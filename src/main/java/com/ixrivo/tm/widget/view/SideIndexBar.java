/*
 * Splits the view height above the navigation bar into 27 equal rows, one per letter plus #. A
 * touch maps its y position to a row, highlights it, shows the letter in the overlay view and
 * calls the listener, while setCurrentSection highlights a row as the list scrolls. Both paths
 * write currentIndex, so whichever runs last decides the highlight.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：触摸时通知所指字母并在浮层中显示，列表滚动时高亮当前字母
 */
public class SideIndexBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is highlighted.
     */
    private int currentIndex = -1;
    private int navigationBarHeight;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 列表滚动到的分组
     */
    public void setCurrentSection(String section) {
        int index = -1;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            // Matches on the section's first character; a null or empty section, or one starting
            // with any other character, matches nothing and clears the highlight.
            if (!TextUtils.isEmpty(section) && INDEX_ITEMS[i].equals(section.substring(0, 1))) {
                index = i;
            }
        }
        // Redraws only when the highlight actually changes.
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
        }
    }

    /**
     * 索引只占用扣除导航栏后的高度
     */
    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // A height of 1080 with a 135px navigation bar gives 945 / 27 = 35px per row, and a bar
        // taller than the view gives 0.
        return (float) Math.max(0, getHeight() - navigationBarHeight) / INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == currentIndex ? 0xFF2E9B5B : 0xFF666666);
            // fm.top is negative, so this places the text's vertical center at the row's center.
            float baseline = itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                // With no usable height the touch is still consumed, but nothing is selected.
                if (itemHeight <= 0) return true;
                // A y above or below the bar clamps to the first or last row.
                int index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, (int) (event.getY() / itemHeight)));
                // ACTION_DOWN notifies even on the row already highlighted, while moves notify
                // only when the row changes.
                if (index != currentIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    currentIndex = index;
                    invalidate();
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (listener != null) listener.onIndexChanged(INDEX_ITEMS[index], index);
                }
                // Returning true keeps the rest of this gesture's events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hides the overlay when the finger lifts or the gesture is cancelled, but keeps
                // the highlight.
                if (overlayTextView != null) overlayTextView.setVisibility(GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String section, int position);
    }
}
