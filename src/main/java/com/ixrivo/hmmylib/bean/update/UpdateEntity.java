/*
 * Read-only update info.
 */
package com.ixrivo.hmmylib.bean.update;

/**
 * 版本更新信息
 */
public class UpdateEntity {

    private String versionName;
    private String updateContent;
    private boolean isForce;
    /**
     * Starts as a fresh DownloadEntity, so getDownLoadEntity returns non-null unless incoming data
     * replaces it.
     */
    private DownloadEntity downLoadEntity = new DownloadEntity();

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForce() {
        return isForce;
    }

    public DownloadEntity getDownLoadEntity() {
        return downLoadEntity;
    }
}
