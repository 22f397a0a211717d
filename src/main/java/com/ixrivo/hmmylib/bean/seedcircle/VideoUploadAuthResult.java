/*
 * Extends BaseResult with one VideoAuth payload, read through getData and replaced through
 * setData; it is null until assigned.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import com.ixrivo.hmmylib.bean.BaseResult;

public class VideoUploadAuthResult extends BaseResult {

    /**
     * data : {"uploadAddress":"<UPLOAD_ADDRESS>","uploadAuth":"<UPLOAD_AUTH>","videoId":"<VIDEO_ID>","requestId":"<REQUEST_ID>"}
     */

    private VideoAuth data;

    public VideoAuth getData() {
        return data;
    }

    public void setData(VideoAuth data) {
        this.data = data;
    }

}
