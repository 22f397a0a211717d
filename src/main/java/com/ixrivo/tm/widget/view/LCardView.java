/*
 * Raises the frame layout by 3dp and supplies a rounded 8dp background when the layout gives it
 * none.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 卡片容器：带阴影的 FrameLayout，布局未给背景时用白色圆角底
 */
public class LCardView extends FrameLayout {

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The superclass constructor has already applied any android:background from the layout,
        // so this only fills in the missing case.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setCornerRadius(8 * density);
            setBackground(bg);
        }
        setElevation(3 * density);
    }
}
