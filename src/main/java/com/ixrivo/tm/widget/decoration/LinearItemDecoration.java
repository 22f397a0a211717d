/*
 * Reserves one pixel under each item but the last and paints a line there, from leftInset past the
 * left padding to the right padding. getItemOffsets and onDraw share notLast, so the space and the
 * line stay in step. HeadItemDecoration reuses it with the avatar width as the inset.
 */
package com.ixrivo.tm.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间 1px 的浅灰分隔线，左边缩进 leftInset（最后一项下面不画）
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int leftInset;

    public LinearItemDecoration(int leftInset) {
        this.leftInset = leftInset;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (notLast(view, parent, state)) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (notLast(child, parent, state)) {
                c.drawRect(parent.getPaddingLeft() + leftInset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            }
        }
    }

    static boolean notLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Gives false for views not bound to an adapter position and for the last position; an
        // empty adapter gives false for all.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }
}
