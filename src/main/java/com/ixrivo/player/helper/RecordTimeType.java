/*
 * Each constant carries a fixed recording limit that is read through getMaxTime.
 */
package com.ixrivo.player.helper;

/**
 * 拍摄模式：拍照（0）、15 秒、60 秒；maxTime 为最长录制毫秒数
 */
public enum RecordTimeType {
    /**
     * 15000 ms is 15 s and 60000 ms is 60 s; the photo entry has no recording length.
     */
    RECORD_TIME_0(0), RECORD_TIME_15(15000), RECORD_TIME_60(60000);

    private final int maxTime;

    RecordTimeType(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getMaxTime() {
        return maxTime;
    }
}
