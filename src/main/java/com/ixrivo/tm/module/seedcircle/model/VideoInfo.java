/*
 * Mutable bean of video upload metadata. Setters fill it field by field, and getters read back the
 * name, description, title, id and path.
 */
package com.ixrivo.tm.module.seedcircle.model;

/**
 * 上传到点播的视频信息，随 getVideoUploadInfo / uploadedNotify 以 {"videoInfo":…} 发给服务器；
 * videoId 在开始上传时由服务器给出的上传凭证填入
 */
public class VideoInfo {

    private String videoName;
    private String appName;
    private String description;
    private String title;
    /**
     * Numeric uploader id, kept apart from the display name in uploader.
     */
    private int uploaderId;
    private String uploader;
    private String videoSuffix;
    /**
     * 秒
     */
    private int duration;
    private String videoId;
    private String urlPath;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploaderId(int uploaderId) {
        this.uploaderId = uploaderId;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public void setVideoSuffix(String videoSuffix) {
        this.videoSuffix = videoSuffix;
    }

    /**
     * Takes seconds; a millisecond value such as the one given to combineVideoSuccess has to be
     * divided by 1000 first, e.g. 15000 → 15.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
