/*
 * Each filter holds a display name and a drawable for the filter list. getColorMatrix builds a new
 * matrix on every call and is package-private, so MagicFilterFactory turns it into a ColorFilter.
 * ORIGINAL falls to the default branch and returns null.
 */
package com.ixrivo.player.helper;

import android.graphics.ColorMatrix;

import com.ixrivo.player.R;

/**
 * 拍摄滤镜：列表里的名字、缩略图，以及作用在预览画面上的颜色矩阵（原图为 null）
 */
public enum TidalPatFilterType {
    ORIGINAL("原图", R.drawable.filter_original),
    BLACK_WHITE("黑白", R.drawable.filter_black_white),
    NOSTALGIA("怀旧", R.drawable.filter_nostalgia),
    WARM("暖色", R.drawable.filter_warm),
    COOL("冷色", R.drawable.filter_cool);

    private final String filterName;
    private final int filterBackgroundRes;

    TidalPatFilterType(String filterName, int filterBackgroundRes) {
        this.filterName = filterName;
        this.filterBackgroundRes = filterBackgroundRes;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterBackgroundRes() {
        return filterBackgroundRes;
    }

    ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        switch (this) {
            case BLACK_WHITE:
                // Saturation 0 leaves only greyscale.
                matrix.setSaturation(0);
                return matrix;
            case NOSTALGIA:
                // Each row gives a new R, G, B or A from the old R, G, B, A plus an offset; the
                // last row leaves alpha unchanged.
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                return matrix;
            case WARM:
                // Scales red up and blue down: a pixel with red 200 and blue 200 becomes red 220
                // and blue 170.
                matrix.setScale(1.1f, 1.0f, 0.85f, 1f);
                return matrix;
            case COOL:
                // The mirror of WARM: blue is scaled up by 1.1 and red down by 0.85.
                matrix.setScale(0.85f, 1.0f, 1.1f, 1f);
                return matrix;
            default:
                // Only ORIGINAL reaches this branch; null means no colour change.
                return null;
        }
    }
}
