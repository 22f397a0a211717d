/*
 * An immutable record of one recorded segment: both values are fixed at construction and only read
 * afterwards, so a changed segment needs a new instance.
 */
package com.ixrivo.player.model;

/**
 * 分段录制的一段：文件路径和时长（毫秒）
 */
public class RecordVideoInfo {

    private final String videoPath;
    private final long duration;

    public RecordVideoInfo(String videoPath, long duration) {
        this.videoPath = videoPath;
        this.duration = duration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getDuration() {
        return duration;
    }
}
