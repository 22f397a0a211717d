/*
 * Treats the view's selected state as its checked state; check() toggles selection and, when the
 * text color is a single plain color, swaps between the checked color and the color it had before.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可选中的筛选标签：选中状态即 selected（背景可用 state_selected 的 selector 区分），
 * 文字颜色没有按 selected 区分时，选中显示主色
 */
public class CheckableTextView extends AppCompatTextView {

    private static final int CHECKED_COLOR = 0xFF2E9B5B;
    private ColorStateList normalColors;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void check(boolean check) {
        setSelected(check);
        ColorStateList colors = getTextColors();
        if (!colors.isStateful()) {
            // Captured on the first call only, because once checked the text color is the plain
            // checked color and would overwrite the original.
            if (normalColors == null) {
                normalColors = colors;
            }
            setTextColor(check ? ColorStateList.valueOf(CHECKED_COLOR) : normalColors);
        }
    }

    public boolean isCheck() {
        return isSelected();
    }
}
