/*
 * Read-only follower record of nickname, photo URL and createTime, all strings; createTime is kept
 * unparsed.
 */
package com.ixrivo.hmmylib.bean.user;

/**
 * 粉丝
 */
public class FansBean {

    private String nickName;
    private String photoUrl;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
