/*
 * One process-wide instance holds the selected capture filter, and getGPUImageFilterGroup turns
 * that filter's colour matrix into an Android ColorFilter for the preview.
 */
package com.ixrivo.player.helper;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import java.util.Arrays;
import java.util.List;

/**
 * 保存当前选中的拍摄滤镜，并给出对应的颜色滤镜（原图为 null）
 */
public class MagicFilterFactory {

    private static final MagicFilterFactory INSTANCE = new MagicFilterFactory();

    /**
     * Never null: the setter maps null to ORIGINAL.
     */
    private TidalPatFilterType currentFilterType = TidalPatFilterType.ORIGINAL;

    public static MagicFilterFactory getInstance() {
        return INSTANCE;
    }

    public List<TidalPatFilterType> getTidalPatRecordFilterTypes() {
        // Returns the filters in enum declaration order as a fixed-size list.
        return Arrays.asList(TidalPatFilterType.values());
    }

    public TidalPatFilterType getCurrentFilterType() {
        return currentFilterType;
    }

    public void setFilterType(TidalPatFilterType filterType) {
        currentFilterType = filterType == null ? TidalPatFilterType.ORIGINAL : filterType;
    }

    public ColorFilter getGPUImageFilterGroup() {
        ColorMatrix matrix = currentFilterType.getColorMatrix();
        // ORIGINAL has no matrix and yields null, which RecordView.changeGpuImageFilter treats as
        // clearing the preview filter.
        return matrix == null ? null : new ColorMatrixColorFilter(matrix);
    }
}
