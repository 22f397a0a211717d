/*
 * Adds blank space of height pixels below every item except the last; nothing is drawn.
 */
package com.ixrivo.tm.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留出 height 的空白（最后一项下面不留）
 */
public class HeightDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;

    public HeightDividerItemDecoration(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no gap; with a single item the limit is 0, so nothing
        // is added.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }
}
