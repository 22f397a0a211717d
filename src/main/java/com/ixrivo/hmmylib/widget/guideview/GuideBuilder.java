/*
 * Collects the settings for one guide. createGuide hands this builder to a Guide, which reads
 * these package-private fields directly at show and layout time, so later changes here still
 * affect that guide.
 */
package com.ixrivo.hmmylib.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：把一个控件挖空高亮，四周蒙上半透明黑色，旁边显示说明，点任意处关闭
 */
public class GuideBuilder {

    View targetView;
    int alpha = 150;
    int cornerDp;
    int paddingDp;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * 蒙层透明度 0-255
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 高亮区域圆角，dp
     */
    public GuideBuilder setHighTargetCorner(int cornerDp) {
        this.cornerDp = cornerDp;
        return this;
    }

    /**
     * 高亮区域比控件向外扩出的距离，dp
     */
    public GuideBuilder setHighTargetPadding(int paddingDp) {
        this.paddingDp = paddingDp;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Each call returns a new Guide that shares this builder.
     */
    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
