/*
 * Mutable holder for one bid record, made of private fields that are each read and written through
 * a matching get/set pair with no checks, conversion or side effects. Values go in through the
 * setters, and the getters hand back exactly what was last stored. No field depends on another, so
 * setters can run in any order and no getter requires an earlier call. Unset fields keep Java
 * defaults: 0 for the int fields and null for the String and Object fields. MyBidResult carries a
 * list of these objects.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * The class declares no constructor, so the implicit no-argument one is used and every instance
 * starts empty, to be filled field by field through the setters.
 */
public class MyBidBean {


    /**
     * Time values such as this one are kept as raw strings that the class never parses or
     * compares, so their format is whatever the setter receives, and quoteStartTime, quoteEndTime
     * and sndQuoteEndTime are never checked against each other.
     */
    private String publishTime;
    private String linkman;
    private String demandNote;


    /**
     * payType, quoteLvl and the other int codes are primitives, so an unset value and an explicit
     * 0 read the same; a caller cannot test these fields for "not given".
     */
    private int payType;

    private int quoteLvl;



    private String carLimit;


    private String quoteEndTime;

    /**
     * clickCount has no increment method, so changing it means reading it, computing the new value
     * and calling the setter, and that sequence is not atomic if several threads share one object.
     */
    private int clickCount;

    private int inviteBidsDay;
    private int nurseryStockCount;
    private int nurseryStockQuoteCount;
    private int breedQuoteCount;
    private String selectQuoteTime;
    private String useSeedlingPosition;
    private String sndQuoteEndTime;
    private String completeOrderTime;
    /**
     * needCompanyAuth, needRealNameAuth and needPhoto are ints rather than booleans, so any int
     * value is accepted, and the class gives no meaning to particular numbers.
     */
    private int needCompanyAuth;
    private int inviteBidsType;
    private int needRealNameAuth;
    private String quoteStartTime;
    private String useSeedlingAddr;
    private int inviteBidsOrderId;
    private int inviteBidsStatus;
    private int quoteCount;
    /**
     * depositAmount is an int, so only whole numbers within the int range fit, and a fractional
     * amount has to be converted before the setter is called.
     */
    private int depositAmount;
    private int needPhoto;
    private String addrCode;
    private int companyId;
    private String buyerName;
    private String linkTel;
    private int memberId;
    private String invoiceDemand;
    private String remark;
    /**
     * projectItemId and projectItemName are typed Object, so they accept any value including null,
     * and a caller reading them must check or cast the runtime type itself.
     */
    private Object projectItemId;
    private String inviteBidsTitle;
    private Object projectItemName;

    /**
     * Getters return the field directly; the String fields hold immutable values, so a caller
     * cannot alter the stored text through what a getter returns.
     */
    public int getInviteBidsDay() {
        return inviteBidsDay;
    }

    /**
     * Setters assign the argument straight to the field, so calling a setter twice leaves only the
     * later value.
     */
    public void setInviteBidsDay(int inviteBidsDay) {
        this.inviteBidsDay = inviteBidsDay;
    }

    public int getNurseryStockCount() {
        return nurseryStockCount;
    }

    public void setNurseryStockCount(int nurseryStockCount) {
        this.nurseryStockCount = nurseryStockCount;
    }

    public int getNurseryStockQuoteCount() {
        return nurseryStockQuoteCount;
    }

    public void setNurseryStockQuoteCount(int nurseryStockQuoteCount) {
        this.nurseryStockQuoteCount = nurseryStockQuoteCount;
    }

    public int getBreedQuoteCount() {
        return breedQuoteCount;
    }

    public void setBreedQuoteCount(int breedQuoteCount) {
        this.breedQuoteCount = breedQuoteCount;
    }

    public String getSelectQuoteTime() {
        return selectQuoteTime;
    }

    public void setSelectQuoteTime(String selectQuoteTime) {
        this.selectQuoteTime = selectQuoteTime;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public String getSndQuoteEndTime() {
        return sndQuoteEndTime;
    }

    public void setSndQuoteEndTime(String sndQuoteEndTime) {
        this.sndQuoteEndTime = sndQuoteEndTime;
    }

    public String getCompleteOrderTime() {
        return completeOrderTime;
    }

    public void setCompleteOrderTime(String completeOrderTime) {
        this.completeOrderTime = completeOrderTime;
    }

    public int getNeedCompanyAuth() {
        return needCompanyAuth;
    }

    public void setNeedCompanyAuth(int needCompanyAuth) {
        this.needCompanyAuth = needCompanyAuth;
    }

    public int getInviteBidsType() {
        return inviteBidsType;
    }

    public void setInviteBidsType(int inviteBidsType) {
        this.inviteBidsType = inviteBidsType;
    }

    public int getNeedRealNameAuth() {
        return needRealNameAuth;
    }

    public void setNeedRealNameAuth(int needRealNameAuth) {
        this.needRealNameAuth = needRealNameAuth;
    }

    public String getQuoteStartTime() {
        return quoteStartTime;
    }

    public void setQuoteStartTime(String quoteStartTime) {
        this.quoteStartTime = quoteStartTime;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public int getInviteBidsStatus() {
        return inviteBidsStatus;
    }

    public void setInviteBidsStatus(int inviteBidsStatus) {
        this.inviteBidsStatus = inviteBidsStatus;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getNeedPhoto() {
        return needPhoto;
    }

    public void setNeedPhoto(int needPhoto) {
        this.needPhoto = needPhoto;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(String demandNote) {
        this.demandNote = demandNote;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getInvoiceDemand() {
        return invoiceDemand;
    }

    public void setInvoiceDemand(String invoiceDemand) {
        this.invoiceDemand = invoiceDemand;
    }

    public String getCarLimit() {
        return carLimit;
    }

    public void setCarLimit(String carLimit) {
        this.carLimit = carLimit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getProjectItemId() {
        return projectItemId;
    }

    public void setProjectItemId(Object projectItemId) {
        this.projectItemId = projectItemId;
    }

    public String getInviteBidsTitle() {
        return inviteBidsTitle;
    }

    public void setInviteBidsTitle(String inviteBidsTitle) {
        this.inviteBidsTitle = inviteBidsTitle;
    }

    public Object getProjectItemName() {
        return projectItemName;
    }

    public void setProjectItemName(Object projectItemName) {
        this.projectItemName = projectItemName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
