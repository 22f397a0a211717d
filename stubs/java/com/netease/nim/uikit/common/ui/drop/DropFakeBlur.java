// Stand-in for NIM UIKit's DropFakeBlur: the unread badge, a plain view drawn by its background.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DropFakeBlur extends View {
    public DropFakeBlur(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
