/*
 * Groups three callback interfaces for picking a video cover: slider movement with a time and
 * slider edges, per-thumbnail bitmaps with a completion call, and the frame bitmap for a time.
 */
package com.ixrivo.tm.module.seedcircle.contract;

import android.graphics.Bitmap;

public interface ICoverSelector {

    /**
     * 滑块滑动监听
     */
    interface OnSliderMoveListener {
        void onSliderMove(long time, int sliderLeft, int sliderRight);
    }

    /**
     * 缩略图生成监听
     */
    interface ThumbnailListener {
        void onThumbnail(int index, long time, Bitmap bitmap);

        void loadComplete();
    }

    /**
     * 获取当前帧监听器
     */
    interface OnFrameAtTimeListener {
        void onFrameAtTime(Bitmap bitmap);
    }

}
