/*
 * Holds one home-page module item whose payload is a BiddingBean, next to the same id, link and
 * data-fetch fields as the banner and ad beans. Unlike those, appLinkTo, linkUrl, imgUrl,
 * jsonData, getDataFashion and showDataTime are typed Object here, so any value fits and readers
 * must check the type before casting. Each getter returns what its setter stored, unchanged.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.bidding.BiddingBean;

/**
 * 描述：招标公告
 */


public class HomeBidBean {

    private int moduleDetailId;
    private String moduleDetailTitle;
    private int moduleDataId;
    /**
     * Object rather than String; a caller that needs text should check the type or use
     * String.valueOf, which turns null into the text null.
     */
    private Object appLinkTo;
    private Object linkUrl;
    private Object imgUrl;
    private Object jsonData;
    /**
     * Defaults to 0 for an item whose status was never set.
     */
    private int status;
    private Object sortNum;
    private Object createTime;
    /**
     * Untyped here, while getDataUrl and getDataParams below stay String.
     */
    private Object getDataFashion;
    private String getDataUrl;
    private String getDataParams;
    /**
     * Untyped as well; no time format is enforced or parsed in this class.
     */
    private Object showDataTime;
    private String remark;
    /**
     * Typed as BiddingBean, unlike the Object payload of HomeAdBean, so no cast is needed on read;
     * it is null until set.
     */
    private BiddingBean data;

    /**
     * Returns the stored payload reference directly, so changes made through it show up in this
     * bean too.
     */
    public BiddingBean getData() {
        return data;
    }

    public void setData(BiddingBean data) {
        this.data = data;
    }

    public int getModuleDetailId() {
        return moduleDetailId;
    }

    public void setModuleDetailId(int moduleDetailId) {
        this.moduleDetailId = moduleDetailId;
    }

    public String getModuleDetailTitle() {
        return moduleDetailTitle;
    }

    public void setModuleDetailTitle(String moduleDetailTitle) {
        this.moduleDetailTitle = moduleDetailTitle;
    }

    public int getModuleDataId() {
        return moduleDataId;
    }

    public void setModuleDataId(int moduleDataId) {
        this.moduleDataId = moduleDataId;
    }

    public Object getAppLinkTo() {
        return appLinkTo;
    }

    public void setAppLinkTo(Object appLinkTo) {
        this.appLinkTo = appLinkTo;
    }

    public Object getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(Object linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getJsonData() {
        return jsonData;
    }

    public void setJsonData(Object jsonData) {
        this.jsonData = jsonData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getSortNum() {
        return sortNum;
    }

    public void setSortNum(Object sortNum) {
        this.sortNum = sortNum;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getGetDataFashion() {
        return getDataFashion;
    }

    public void setGetDataFashion(Object getDataFashion) {
        this.getDataFashion = getDataFashion;
    }

    public String getGetDataUrl() {
        return getDataUrl;
    }

    public void setGetDataUrl(String getDataUrl) {
        this.getDataUrl = getDataUrl;
    }

    public String getGetDataParams() {
        return getDataParams;
    }

    public void setGetDataParams(String getDataParams) {
        this.getDataParams = getDataParams;
    }

    public Object getShowDataTime() {
        return showDataTime;
    }

    public void setShowDataTime(Object showDataTime) {
        this.showDataTime = showDataTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
