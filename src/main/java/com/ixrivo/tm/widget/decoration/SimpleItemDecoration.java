/*
 * Adds a fixed gap of dividerHeight below every RecyclerView item and draws nothing in it, so
 * whatever lies behind the list shows through the gap.
 */
package com.ixrivo.tm.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;

    public SimpleItemDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Set after the super call, which zeroes the rect, so only the bottom offset is non-zero;
        // the value goes in unconverted, as pixels.
        outRect.bottom = dividerHeight;
    }
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

}
