/*
 * Reserves one pixel under every item, including the last, and paints a line there inset 15dp from
 * the list's left padding.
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
 * 列表项之间1px细线，左侧留出15dp
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int left;

    public DividerItemDecoration(Context context) {
        // 15dp rounded to whole pixels, for example 39 at density 2.625.
        left = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(0xFFE6E6E6);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This offset has no last-item check, so the final row also gets a line.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only the left end is inset; the right end stops at the right padding.
            c.drawRect(parent.getPaddingLeft() + left, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, paint);
        }
    }
}
