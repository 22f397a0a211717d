/*
 * Holds a module item's ids, status, data URL and display-time text plus a PurchaseBean payload,
 * each through plain getters and setters. The payload has a getter but no setter, so none of this
 * class's own methods assign it, and it reads null until something else does.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;

public class HomeProjectBean {

    private int moduleDetailId;
    private int moduleDataId;
    private int status;
    private String getDataUrl;
    private String showDataTime;
    /**
     * Same PurchaseBean type that HomePurchaseBean uses for its payload.
     */
    private PurchaseBean data;

    public PurchaseBean getData() {
        return data;
    }

    public int getModuleDetailId() {
        return moduleDetailId;
    }

    public void setModuleDetailId(int moduleDetailId) {
        this.moduleDetailId = moduleDetailId;
    }

    public int getModuleDataId() {
        return moduleDataId;
    }

    public void setModuleDataId(int moduleDataId) {
        this.moduleDataId = moduleDataId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGetDataUrl() {
        return getDataUrl;
    }

    public void setGetDataUrl(String getDataUrl) {
        this.getDataUrl = getDataUrl;
    }

    public String getShowDataTime() {
        return showDataTime;
    }

    public void setShowDataTime(String showDataTime) {
        this.showDataTime = showDataTime;
    }
}
