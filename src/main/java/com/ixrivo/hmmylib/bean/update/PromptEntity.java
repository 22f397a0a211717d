/*
 * Getters only; the -1 defaults come from field initializers, and supportBackgroundUpdate starts
 * false.
 */
package com.ixrivo.hmmylib.bean.update;

/**
 * 更新弹窗的外观：主题色和顶部图片，-1 为默认
 */
public class PromptEntity {

    private int themeColor = -1;
    private int topResId = -1;
    private boolean supportBackgroundUpdate;

    public int getThemeColor() {
        return themeColor;
    }

    public int getTopResId() {
        return topResId;
    }

    public boolean isSupportBackgroundUpdate() {
        return supportBackgroundUpdate;
    }
}
