/*
 * Each change of text, once the view is attached, starts the view at 1.6× scale and animates it
 * back to normal over 400 ms.
 */
package com.ixrivo.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 拍摄倒计时的数字：每换一个数字从放大状态缩回原大小
 */
public class CountDownTextView extends AppCompatTextView {

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set before the view is on screen, such as text from XML during inflation, is not
        // animated.
        if (isAttachedToWindow()) {
            setScaleX(1.6f);
            setScaleY(1.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(400).start();
        }
    }
}
