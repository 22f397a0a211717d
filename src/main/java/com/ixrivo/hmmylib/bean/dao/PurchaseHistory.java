package com.ixrivo.hmmylib.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 求购历史项
 */
@Entity
public class PurchaseHistory {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 求购订单ID
     */
    private int purchaseId;
    /**
     * 求购明细id
     */
    private int purchaseDetailId;
    /**
     * 求购会员Id
     */
    private int memberId;
    /**
     * 求购数量
     */
    private int purchaseCount;
    /**
     * 报价量
     */
    private int quoteCount;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 参数键值对map
     */
    private String paramMap;
    /**
     * 求购标题
     */
    private String purchaseTitle;
    /**
     * 单位名称
     */
    private String unitName;

    @Generated(hash = 126484550)
    public PurchaseHistory(Long id, int purchaseId, int purchaseDetailId,
            int memberId, int purchaseCount, int quoteCount, String publishTime,
            String paramMap, String purchaseTitle, String unitName) {
        this.id = id;
        this.purchaseId = purchaseId;
        this.purchaseDetailId = purchaseDetailId;
        this.memberId = memberId;
        this.purchaseCount = purchaseCount;
        this.quoteCount = quoteCount;
        this.publishTime = publishTime;
        this.paramMap = paramMap;
        this.purchaseTitle = purchaseTitle;
        this.unitName = unitName;
    }

    @Generated(hash = 1920310254)
    public PurchaseHistory() {
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getParamMap() {
        return paramMap;
    }

    public void setParamMap(String paramMap) {
        this.paramMap = paramMap;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
