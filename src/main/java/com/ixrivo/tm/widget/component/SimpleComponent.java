/*
 * Builds the guide hint view, white 16sp text in a rounded dashed white border anchored below the
 * highlight; subclasses change only the anchor.
 */
package com.ixrivo.tm.widget.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.hmmylib.widget.guideview.Component;

/**
 * 引导说明：白色虚线框里的白字，显示在高亮区域下方
 */
public class SimpleComponent implements Component {

    private final String text;

    public SimpleComponent(String text) {
        this.text = text;
    }

    @Override
    public View getView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (10 * density);
        // Vertical padding is half the horizontal: at density 3 that is 30px at the sides and 15px
        // at top and bottom.
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(6 * density);
        // The stroke is one dp truncated to whole pixels, dashed 4dp on and 3dp off.
        border.setStroke((int) density, 0xFFFFFFFF, 4 * density, 3 * density);
        tv.setBackground(border);
        return tv;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }
}
