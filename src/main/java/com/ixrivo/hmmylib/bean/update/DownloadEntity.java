/*
 * Read-only pair of a cacheDir string and a long size that reads 0 when unset.
 */
package com.ixrivo.hmmylib.bean.update;

/**
 * 新版本安装包的下载信息
 */
public class DownloadEntity {

    private String cacheDir;
    /**
     * 安装包大小，单位KB
     */
    private long size;

    public String getCacheDir() {
        return cacheDir;
    }

    public long getSize() {
        return size;
    }
}
