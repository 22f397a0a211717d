/*
 * Describes one image waiting for upload. It holds its source uri, its position in the batch, the
 * OSS object key it will be stored under, and an optional compressed-file path. OssUtil matches
 * beans by key and builds their addresses from objKey.
 */
package com.ixrivo.tm.common.oss;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;

public class UploadBean {

    private int index;

    private String originUrl;

    private String objKey;

    private String zipUrl;

    private String key;//原图片uri

    /**
     * key and originUrl both start as the given uri, so lookups by the original uri work even
     * after originUrl is changed. With wyId "u1", time 1000 and index 2, objKey is
     * "u1-1000-2.png". The index keeps keys distinct for beans made in the same millisecond.
     */
    public UploadBean(String originUrl, int index) {
        this.originUrl = originUrl;
        this.key = originUrl;
        this.index = index;
        this.objKey = UserInfo.get().getWyId() + "-" + System.currentTimeMillis() + "-" + index + ".png";
        HLog.d("UploadBean(objKey)-->>" + objKey);
    }

    public int getIndex() {
        return index;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }


}
