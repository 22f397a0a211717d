/*
 * Bitmap paired with its frame index and a check flag read through isCheck.
 */
package com.ixrivo.tm.module.seedcircle.model;

import android.graphics.Bitmap;

/**
 * 视频封面候选帧：第 index 帧的图片；check 为选中的那一帧
 */
public class ThumbInfo {

    private final Bitmap bitmap;
    private final int index;
    private boolean check;

    public ThumbInfo(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCheck() {
        return check;
    }
}
