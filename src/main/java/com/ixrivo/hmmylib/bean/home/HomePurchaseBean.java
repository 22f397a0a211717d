/*
 * Holds one home-page module item whose payload is a PurchaseBean, with ids, title, status, link
 * and image text, data-fetch settings, a remark and untyped sortNum and createTime. Every field is
 * a private property with a getter and setter that pass the value through unchanged, so the only
 * defaults are Java's: 0 for the three int fields and null for the rest. The accessors are
 * declared in a different order from the fields, so look members up by name.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;

/**
 * 描述：采购公告
 */


public class HomePurchaseBean {

    private int moduleDetailId;
    private int moduleDataId;
    private int status;
    /**
     * These fetch settings are plain strings that this class stores without reading or validating
     * them.
     */
    private String getDataFashion;
    private String getDataUrl;
    private String getDataParams;
    private String showDataTime;
    private String appLinkTo;
    private String imgUrl;
    private String linkUrl;
    private String jsonData;
    private String remark;
    /**
     * Typed PurchaseBean, the same payload type HomeProjectBean reads, so no cast is needed; the
     * setter keeps the caller's reference rather than a copy.
     */
    private PurchaseBean data;
    private String moduleDetailTitle;
    /**
     * Untyped too; this class neither parses nor formats it.
     */
    private Object createTime;
    /**
     * Object type, so nothing here ensures it is numeric; check its runtime type before treating
     * it as a number.
     */
    private Object sortNum;

    public PurchaseBean getData() {
        return data;
    }

    public void setData(PurchaseBean data) {
        this.data = data;
    }

    public Object getSortNum() {
        return sortNum;
    }

    public void setSortNum(Object sortNum) {
        this.sortNum = sortNum;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getShowDataTime() {
        return showDataTime;
    }

    public void setShowDataTime(String showDataTime) {
        this.showDataTime = showDataTime;
    }

    public String getGetDataUrl() {
        return getDataUrl;
    }

    public void setGetDataUrl(String getDataUrl) {
        this.getDataUrl = getDataUrl;
    }

    public String getAppLinkTo() {
        return appLinkTo;
    }

    public void setAppLinkTo(String appLinkTo) {
        this.appLinkTo = appLinkTo;
    }

    public String getGetDataParams() {
        return getDataParams;
    }

    public void setGetDataParams(String getDataParams) {
        this.getDataParams = getDataParams;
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

    public int getModuleDataId() {
        return moduleDataId;
    }

    public void setModuleDataId(int moduleDataId) {
        this.moduleDataId = moduleDataId;
    }

    public String getGetDataFashion() {
        return getDataFashion;
    }

    public void setGetDataFashion(String getDataFashion) {
        this.getDataFashion = getDataFashion;
    }

    public String getModuleDetailTitle() {
        return moduleDetailTitle;
    }

    public void setModuleDetailTitle(String moduleDetailTitle) {
        this.moduleDetailTitle = moduleDetailTitle;
    }

    public int getModuleDetailId() {
        return moduleDetailId;
    }

    public void setModuleDetailId(int moduleDetailId) {
        this.moduleDetailId = moduleDetailId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
