/*
 * Passes headWidth to LinearItemDecoration as its left inset, so lines start past the avatar area.
 */
package com.ixrivo.tm.widget.decoration;

import android.content.Context;

/**
 * 带头像的列表：分隔线从头像右侧开始，headWidth 为头像区的宽度
 */
public class HeadItemDecoration extends LinearItemDecoration {

    public HeadItemDecoration(Context context, int headWidth) {
        super(headWidth);
    }
}
