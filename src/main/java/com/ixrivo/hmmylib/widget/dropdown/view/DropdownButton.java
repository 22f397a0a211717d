/*
 * Text button for a dropdown header that draws a small triangle after its centered label.
 * setChecked switches the text and arrow color, flips the triangle, and calls invalidate to
 * redraw.
 */
package com.ixrivo.hmmylib.widget.dropdown.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 下拉菜单的按钮：文字居中，右边一个小三角；展开时文字变主色、三角朝上
 */
public class DropdownButton extends AppCompatTextView {

    private static final int NORMAL_COLOR = 0xFF333333;
    private static final int CHECKED_COLOR = 0xFF2E9B5B;

    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final float density;
    private boolean checked;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measures the whole text as one line, matching setSingleLine, so the arrow sits just past
        // the text's right edge.
        float textWidth = getPaint().measureText(getText().toString());
        // Half the arrow width, 4 dp, so the triangle is 8 dp wide and 4 dp tall.
        float half = 4 * density;
        // The arrow starts 4 dp right of the centered text but is capped so its 8 dp width stays
        // inside the view. For example, width 300 and text 100 at density 1 give min(292, 204) =
        // 204.
        float x = Math.min(getWidth() - 2 * half, (getWidth() + textWidth) / 2 + 4 * density);
        float y = getHeight() / 2f;
        arrow.reset();
        // Checked draws the base below center with the tip pointing up; unchecked puts the base
        // above with the tip pointing down.
        if (checked) {
            arrow.moveTo(x, y + half / 2);
            arrow.lineTo(x + 2 * half, y + half / 2);
            arrow.lineTo(x + half, y - half / 2);
        } else {
            arrow.moveTo(x, y - half / 2);
            arrow.lineTo(x + 2 * half, y - half / 2);
            arrow.lineTo(x + half, y + half / 2);
        }
        arrow.close();
        arrowPaint.setColor(checked ? CHECKED_COLOR : 0xFF999999);
        canvas.drawPath(arrow, arrowPaint);
    }
}
