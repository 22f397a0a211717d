/*
 * Draws a ruled-paper look and a character counter behind the editable text. A TextWatcher keeps
 * inputLength current, and onDraw reads it on each redraw. onDraw rules a line under every text
 * line, then keeps ruling down to the minimum line count so an empty or short field still shows
 * drawLine rows. The counter goes above the rule of row drawLine, and a hint goes on the first row
 * while the field is empty. super.onDraw runs last, so the real text is painted over the rules.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrivo.tm.R;
import com.ixrivo.tm.util.UnitUtils;

public class LinedEditText extends AppCompatEditText {

    /**
     * Holds the length of the current text, capped at maxLength. It only feeds the counter: this
     * watcher does not block typing past the limit.
     */
    private int inputLength = 0;//输入字符的长度
    private int maxLength = 50;//限制键入字符的长度
    private float lineDis;//划线的高度
    private int drawLine;//设置要划线的行数

    private Paint textPaint; //画字数用的画笔
    private Paint hintPaint; //画提示用的画笔
    private int textPadding;//画字数时和边界的距离
    private Rect mRect;
    private Paint mPaint;


    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rule sits this far below each baseline, e.g. a 42px text size puts it 14px lower,
        // which is room for descenders.
        lineDis = getTextSize() / 3f;
        // Read once here, so a later setMinLines call does not move the counter or change how many
        // rows are ruled.
        drawLine = getMinLines();
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#e3e3e3"));

        textPadding = UnitUtils.dp2px(context,6);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.hmmy_gray_color));
        textPaint.setTextSize(UnitUtils.sp2px(context,12));
        textPaint.setTextAlign(Paint.Align.RIGHT);

        hintPaint = new Paint();
        hintPaint.setStyle(Paint.Style.FILL);
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(context.getResources().getColor(R.color.hmmy_gray_color));
        hintPaint.setTextSize(UnitUtils.sp2px(context,12));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With maxLength 50, text of 63 characters is counted as 50, and the counter shows
                // 50/50.
                inputLength = s.toString().length();
                if (inputLength >= maxLength) {
                    inputLength = maxLength;
                }


            }
        });


    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        int lastX = 0;

        for (int i = 0; i < count; i++) {
            // getLineBounds returns line i's baseline and fills mRect with its bounds. The fill
            // loop below reuses the last line's left and right.
            int baseline = getLineBounds(i, mRect);
            lastX = baseline;
            canvas.drawLine(mRect.left, lastX + (lineDis), mRect.right, lastX + (lineDis), mPaint);
            // The hint is drawn by hand, only on row 0 and only while the text is empty.
            if (i == 0 && inputLength == 0) {
                canvas.drawText("请输入公司简介", mRect.left, lastX+(lineDis)-textPadding, hintPaint);
            }
            // When the text already has drawLine or more lines, the counter is drawn here, at row
            // drawLine and not at the last line. Otherwise this index is never reached, and the
            // fill loop draws it instead.
            if (i == drawLine - 1) {
                canvas.drawText(inputLength + "/" + maxLength, mRect.right - textPadding, lastX+(lineDis)-textPadding, textPaint);
            }
        }

        // fill the remaining empty lines up to the minimum line count
        if (count < drawLine) {
            for (int i = 1; i <= (drawLine - count); i++) {
                // Fill rows step down from the last real baseline by one line height each. With
                // drawLine 5 and 2 real lines, i runs 1 to 3 and the counter lands on i == 3,
                // which is row 5.
                int baseline = getLineHeight() * i + lastX;
                canvas.drawLine(mRect.left, baseline + (lineDis), mRect.right, baseline + (lineDis), mPaint);
                if (i == (drawLine - count)) {
                    canvas.drawText(inputLength + "/" + maxLength, mRect.right - textPadding, baseline + (lineDis) - textPadding, textPaint);
                }
            }


        }
        super.onDraw(canvas);
    }


}
