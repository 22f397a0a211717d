/*
 * Temporary credential set for video playback; it is Serializable, so it can be stored and
 * reloaded whole.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import java.io.Serializable;

/**
 * 视频点播 STS 凭证；fetchTime 为取得时间，缓存半小时
 */
public class AliStsPlayAuth implements Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Only fetchTime has a setter: the caller stamps it after fetching, while the three credential
     * fields come only from the response.
     */
    private long fetchTime;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }
}
