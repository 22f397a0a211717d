/*
 * Carries one quote with concrete field types: ints for the count, level and ids, a double price,
 * Strings for the address data and a typed list of image entries. Setters store values as given,
 * and getters return them without validation.
 */
package com.ixrivo.hmmylib.bean.purchase;

import java.util.List;

/**
 * 报价实体
 */
public class PurchaseAllQuoteDto {
    //报价数量
    private int quoteCount;
    /**
     * Strings here, where ProjectQuoteBean uses Object for the same fields; each is null until
     * set.
     */
    private String addrCode;
    private String nurseryAddr;
    private String nurseryPosition;
    //报价等级
    private int quoteLvl;
    //单价
    private double unitPrice;
    //采购id
    private int purchaseId;
    //采购详情id
    private int purchaseDetailId;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so changes made
     * through either show in this object; null until set.
     */
    private List<PurchaseDetailQuoteImgsDtoList> purchaseDetailQuoteImgsDtoList;

    /**
     * Reads as 0 when never set, the same as an explicit count of zero.
     */
    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getNurseryAddr() {
        return nurseryAddr;
    }

    public void setNurseryAddr(String nurseryAddr) {
        this.nurseryAddr = nurseryAddr;
    }

    public String getNurseryPosition() {
        return nurseryPosition;
    }

    public void setNurseryPosition(String nurseryPosition) {
        this.nurseryPosition = nurseryPosition;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    /**
     * An unset price reads as 0.0, so it cannot be told apart from a real zero price.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }

    public List<PurchaseDetailQuoteImgsDtoList> getPurchaseDetailQuoteImgsDtoList() {
        return purchaseDetailQuoteImgsDtoList;
    }

    public void setPurchaseDetailQuoteImgsDtoList(List<PurchaseDetailQuoteImgsDtoList> purchaseDetailQuoteImgsDtoList) {
        this.purchaseDetailQuoteImgsDtoList = purchaseDetailQuoteImgsDtoList;
    }
}
