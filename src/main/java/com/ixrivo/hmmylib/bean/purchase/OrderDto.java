/*
 * Holds a purchase order's header values: an id and title, a region code, demand and eligibility
 * text, a quote deadline, a quote level and the seedling use address and position. Each accessor
 * reads or writes one field with no validation or conversion.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class OrderDto {

    private String addrCode;
    private String demandNote;
    /**
     * Free text with no length or content check; null is stored and returned unchanged.
     */
    private String eligibiliRequire;
    /**
     * purchaseId and quoteLvl are ints, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int purchaseId;
    private String purchaseTitle;
    /**
     * Stored as plain text; nothing here parses it or compares it with the current time, so a past
     * deadline is kept as is.
     */
    private String quoteEndTime;
    private int quoteLvl;
    private String useSeedlingAddr;
    private String useSeedlingPosition;

    public String getEligibiliRequire() {
        return eligibiliRequire;
    }

    public void setEligibiliRequire(String eligibiliRequire) {
        this.eligibiliRequire = eligibiliRequire;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(String demandNote) {
        this.demandNote = demandNote;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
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
}
