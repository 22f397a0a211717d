/*
 * A View subclass with only the layout-inflation constructor, plus a nested drag listener that
 * gets int positions during a drag and a float position on release.
 */
package com.ixrivo.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 背景音乐截取条；拍摄页只用到它的拖动回调接口
 */
public class ScaleRoundRectView extends View {

    public ScaleRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDragListener {
        /**
         * 拖动中，pos 为当前位置
         */
        void onPositionChange(int pos);

        /**
         * 松手，position 为截取起点
         */
        void onChangeUp(float position);
    }
}
