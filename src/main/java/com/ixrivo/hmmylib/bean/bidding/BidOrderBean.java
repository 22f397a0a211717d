/*
 * Plain data holder for the fields of a bid order, with one getter and one setter per field and no
 * logic, validation or derived values. demandNote, remark, addrCode, useSeedlingAddr and
 * useSeedlingPosition are Strings, as are the fields of the same names in BidDetailsBean, so they
 * can be copied across by direct assignment.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class BidOrderBean {
    private String demandNote;
    /**
     * int with no range check; left unset it reads 0.
     */
    private int inviteBidsDay;
    private String remark;
    private String addrCode;
    /**
     * Free-form String; nothing here limits or parses it.
     */
    private String carLimit;
    /**
     * 0 when never set, which can't be told apart from a real id of 0.
     */
    private int companyId;
    private String inviteBidsTitle;
    /**
     * Stored as given; this class gives no meaning to its values.
     */
    private int inviteBidsType;
    private String invoiceDemand;
    /**
     * int with the same name as the quoteLvl in BidOrderDetailResult.DataBean, so the two can be
     * copied directly.
     */
    private int quoteLvl;
    private String useSeedlingAddr;
    private String useSeedlingPosition;
    /**
     * Kept as an unparsed String, so its format is only whatever the producer sent.
     */
    private String completeOrderTime;

    public String getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(String demandNote) {
        this.demandNote = demandNote;
    }

    public int getInviteBidsDay() {
        return inviteBidsDay;
    }

    public void setInviteBidsDay(int inviteBidsDay) {
        this.inviteBidsDay = inviteBidsDay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getCarLimit() {
        return carLimit;
    }

    public void setCarLimit(String carLimit) {
        this.carLimit = carLimit;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getInviteBidsTitle() {
        return inviteBidsTitle;
    }

    public void setInviteBidsTitle(String inviteBidsTitle) {
        this.inviteBidsTitle = inviteBidsTitle;
    }

    public int getInviteBidsType() {
        return inviteBidsType;
    }

    public void setInviteBidsType(int inviteBidsType) {
        this.inviteBidsType = inviteBidsType;
    }

    public String getInvoiceDemand() {
        return invoiceDemand;
    }

    public void setInvoiceDemand(String invoiceDemand) {
        this.invoiceDemand = invoiceDemand;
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

    public String getCompleteOrderTime() {
        return completeOrderTime;
    }

    public void setCompleteOrderTime(String completeOrderTime) {
        this.completeOrderTime = completeOrderTime;
    }
}
