/*
 * Holds push extras. Only type can be set here; itemId and subItemId come from parsing and are 0
 * when absent.
 */
package com.ixrivo.hmmylib.bean.push;

/**
 * 推送/消息/网页跳转的附加信息，type 指明跳转目标；itemId 为目标单据（供应、求购单、工程、竞价），
 * subItemId 为其明细（求购明细等），与首页轮播的 HomeBannerExtraBean 同名
 */
public class PushExtraMapBean {

    private String type;
    private int itemId;
    private int subItemId;

    public int getItemId() {
        return itemId;
    }

    public int getSubItemId() {
        return subItemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
