/*
 * Contract for a hint view placed beside the highlighted area. The anchor constant picks where the
 * guide lays it out.
 */
package com.ixrivo.hmmylib.widget.guideview;

import android.content.Context;
import android.view.View;

/**
 * 引导层上贴在高亮区域旁边的说明
 */
public interface Component {

    /**
     * 放在高亮区域下方，左边对齐
     */
    int ANCHOR_BOTTOM = 1;
    /**
     * 放在高亮区域左侧，底边对齐
     */
    int ANCHOR_LEFT = 2;

    View getView(Context context);

    int getAnchor();
}
