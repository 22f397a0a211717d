/*
 * Same dashed-border hint as SimpleComponent, but anchored to the left of the highlighted area.
 */
package com.ixrivo.tm.widget.component;

/**
 * 引导说明，显示在高亮区域左侧、底边对齐（用于右下角的发布按钮）
 */
public class LeftBottomComponent extends SimpleComponent {

    public LeftBottomComponent(String text) {
        super(text);
    }

    @Override
    public int getAnchor() {
        return ANCHOR_LEFT;
    }
}
