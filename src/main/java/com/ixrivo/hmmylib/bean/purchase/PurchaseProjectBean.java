/*
 * Holds one purchase record's identifiers, title, requirements, times, address and type as plain
 * stored values. Each value is read and written directly, with no checks or conversion, so times
 * and the address code stay text in whatever form was set. purchaseType starts at 1, while the
 * other int fields start at 0.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class PurchaseProjectBean {
    /**
     * purchaseId has a getter but no setter, so it stays 0 unless the field is written directly.
     */
    public int getPurchaseId() {
        return purchaseId;
    }

    private int purchaseId;
    private int memberId;


    /**
     * purchaseTitle can be set but has no getter, so nothing in this class returns it.
     */
    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    private String purchaseTitle;

    public String getEligibiliRequire() {
        return eligibiliRequire;
    }

    public void setEligibiliRequire(String eligibiliRequire) {
        this.eligibiliRequire = eligibiliRequire;
    }

    private String eligibiliRequire;//资质要求
    private String projectItemName;

    public String getProjectItemName() {
        return projectItemName;
    }

    public void setProjectItemName(String projectItemName) {
        this.projectItemName = projectItemName;
    }

    /**
     * quoteEndTime and completeOrderTime are Strings here, whereas DataBean types
     * completeOrderTime as Object.
     */
    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getCompleteOrderTime() {
        return completeOrderTime;
    }

    public void setCompleteOrderTime(String completeOrderTime) {
        this.completeOrderTime = completeOrderTime;
    }

    private String quoteEndTime;
    private String completeOrderTime;//完工时间

    /**
     * quoteLvl reads 0 when never set.
     */
    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    private int quoteLvl;
    private String carLimit;

    public String getCarLimit() {
        return carLimit;
    }

    public void setCarLimit(String carLimit) {
        this.carLimit = carLimit;
    }

    public String getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(String demandNote) {
        this.demandNote = demandNote;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    private String demandNote;//用苗要求
    private String addrCode;
    private String useSeedlingAddr;//苗木用处
    private String useSeedlingPosition;//苗木用途描述
    /**
     * Starts at 1, so a bean that never calls setPurchaseType reports 1 rather than the int
     * default of 0.
     */
    private int purchaseType = 1;//工程类型

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
