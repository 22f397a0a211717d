/*
 * Holds one banner entry in the same shape as HomeAdBean, with the same sixteen fields under the
 * same names and types, only declared in another order. Each getter returns exactly what its
 * setter last stored, with no checks and nothing shared between instances. The int fields default
 * to 0 and the rest to null.
 */
package com.ixrivo.hmmylib.bean.home;

/**
 * 描述：首页banner
 */


public class HomeBannerBean {

    private int moduleDetailId;
    private String moduleDetailTitle;
    private int moduleDataId;
    private String appLinkTo;
    /**
     * These fetch settings are kept as raw strings; no parsing happens here, so a malformed value
     * only shows up where it is finally read.
     */
    private String getDataFashion;
    private String getDataUrl;
    private String getDataParams;
    private String showDataTime;
    private String imgUrl;
    private String linkUrl;
    private String jsonData;
    /**
     * An unset status reads as 0, the int default.
     */
    private int status;
    /**
     * Object rather than a number type, so callers must check its runtime type before using it as
     * a sort key; unset, it is null.
     */
    private Object sortNum;
    private Object createTime;
    /**
     * Untyped payload; the setter accepts any object, so a reader needs an instanceof check before
     * casting.
     */
    private Object data;
    private String remark;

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

    public String getAppLinkTo() {
        return appLinkTo;
    }

    public void setAppLinkTo(String appLinkTo) {
        this.appLinkTo = appLinkTo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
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

    /**
     * The doubled get comes from the field name getDataFashion itself, following the
     * get-plus-field-name accessor pattern; the same holds for getGetDataUrl and getGetDataParams.
     */
    public String getGetDataFashion() {
        return getDataFashion;
    }

    public void setGetDataFashion(String getDataFashion) {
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

    public String getShowDataTime() {
        return showDataTime;
    }

    public void setShowDataTime(String showDataTime) {
        this.showDataTime = showDataTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
