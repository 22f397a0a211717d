/*
 * Nursery record with getters only; int fields read 0 and strings and lists null when the source
 * data leaves them out.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

/**
 * 苗圃
 */
public class NurseryBean {

    private int nurseryId;
    private String nurseryName;
    private int memberId;
    private String nurseryAddr;
    /**
     * Position kept as one unparsed string, separate from nurseryAddr.
     */
    private String nurseryPosition;
    /**
     * A String, not a number, so any arithmetic on the area needs parsing first.
     */
    private String nurseryArea;
    private String majorBusiness;
    private String linkman;
    private String contactTel;
    /**
     * photoUrl is a single string and photoUrlList a separate list; neither is derived from the
     * other in this class.
     */
    private String photoUrl;
    private List<String> photoUrlList;
    /**
     * An int flag rather than a boolean; it reads 0 when absent.
     */
    private int isShow;

    public int getNurseryId() {
        return nurseryId;
    }

    public String getNurseryName() {
        return nurseryName;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNurseryAddr() {
        return nurseryAddr;
    }

    public String getNurseryPosition() {
        return nurseryPosition;
    }

    public String getNurseryArea() {
        return nurseryArea;
    }

    public String getMajorBusiness() {
        return majorBusiness;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public int getIsShow() {
        return isShow;
    }
}
