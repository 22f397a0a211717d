/*
 * Read-only result of a video upload request: video id, upload address and upload auth, all
 * strings filled from the response.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

/**
 * 视频上传凭证与地址
 */
public class VideoAuth {

    private String videoId;
    private String uploadAddress;
    private String uploadAuth;

    public String getVideoId() {
        return videoId;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }
}
