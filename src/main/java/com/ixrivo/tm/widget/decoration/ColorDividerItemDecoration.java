/*
 * Draws a filled band below list items by reserving space in getItemOffsets and painting into that
 * space in onDraw; both ask hasDivider, so reserved and painted areas always match. Band height is
 * either 8dp or a given pixel value, and the last item gets a band only when drawLast is set.
 */
package com.ixrivo.tm.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的浅灰色分隔带（默认最后一项下面不画）
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final boolean drawLast;

    public ColorDividerItemDecoration(Context context) {
        this(context, false);
    }

    /**
     * @param drawLast 最后一项下面也画
     */
    public ColorDividerItemDecoration(Context context, boolean drawLast) {
        // 8dp rounded to the nearest pixel: at density 1.33 that is 10.64, giving 11.
        this((int) (8 * context.getResources().getDisplayMetrics().density + 0.5f), drawLast);
    }

    /**
     * @param height 分隔带高度，px
     */
    public ColorDividerItemDecoration(Context context, int height) {
        this(height, false);
    }

    private ColorDividerItemDecoration(int height, boolean drawLast) {
        this.height = height;
        this.drawLast = drawLast;
        paint.setColor(0xFFF2F2F2);
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no band; otherwise the last adapter item is
        // skipped unless drawLast is set.
        return position != RecyclerView.NO_POSITION && (drawLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(view, parent, state)) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state)) {
                // The band spans the inside of the list's horizontal padding, starting at the
                // child's bottom edge.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + height, paint);
            }
        }
    }
}
