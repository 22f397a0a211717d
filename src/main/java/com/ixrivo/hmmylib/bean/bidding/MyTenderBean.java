/*
 * Mutable holder for one tender record, made of private fields that are each stored or returned
 * unchanged by a get/set pair, with no validation and no links between fields. It repeats many of
 * MyBidBean's field names, but neither class extends the other. Several of the shared names are
 * typed Object here where MyBidBean uses String: selectQuoteTime, completeOrderTime,
 * sndQuoteEndTime and demandNote. Code that copies values between the two classes must cast or
 * convert those fields. Unset fields stay 0, false or null, and MyTenderResult carries a list of
 * these objects.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class MyTenderBean {


    private String quoteStartTime;
    /**
     * selectQuoteTime is an Object, so the setter accepts any type, and a caller of the getter
     * cannot assume it holds a String.
     */
    private Object selectQuoteTime;

    private int inviteBidsType;

    private Object completeOrderTime;
    private Object sndQuoteEndTime;
    private Object projectItemName;
    private String inviteBidsTitle;

    private String quoteEndTime;
    /**
     * payType is a primitive int code with no meaning defined here; when it is never set it reads
     * as 0, the same as an explicit 0.
     */
    private int payType;
    private String buyerName;
    /**
     * depositAmount holds whole numbers only, so a fractional amount must be converted by the
     * caller before it is stored.
     */
    private int depositAmount;
    private Object demandNote;
    private String remark;
    private Object projectItemId;
    private int clickCount;

    /**
     * inviteBidsOrderId is a primitive int, so an id that was never set reads as 0 and cannot be
     * told apart from a stored 0.
     */
    private  int inviteBidsOrderId;
    private  int quoteCount;

    private int needRealNameAuth;
    private  int inviteBidsStatus;

    private String  useSeedlingAddr;
    private  int needCompanyAuth;

    private int nurseryStockCount;


    /**
     * memberPhone exists here but not in MyBidBean, so copying the shared fields of a MyTenderBean
     * into a MyBidBean drops it.
     */
    private String memberPhone;


    private String addrCode;
    private String linkTel;

    private String invoiceDemand;

    private String  carLimit;
    /**
     * needPhoto is an int rather than a boolean, so any int value is stored as given.
     */
    private int needPhoto;
    private String linkman;

    private int quoteLvl;

    private int memberId;


    private int   companyId;



    private String   publishTime;
    private String   useSeedlingPosition;




    private int breedQuoteCount;
    private int  nurseryStockQuoteCount;
    /**
     * list is typed Object and is stored and returned exactly as the setter received it; a reader
     * must check its runtime type and handle null before treating it as a collection.
     */
    private Object list;

    /**
     * detailQuote is an int code that this class gives no meaning to; any int value is accepted.
     */
    private int detailQuote;

    /**
     * ifSecondQuote defaults to false, so an object whose setter was never called reports false
     * rather than an unknown state.
     */
    private boolean  ifSecondQuote;

    /**
     * The getter uses the "is" prefix for a boolean, so under JavaBean naming the property is
     * ifSecondQuote, which matches the setter.
     */
    public boolean isIfSecondQuote() {
        return ifSecondQuote;
    }

    public void setIfSecondQuote(boolean ifSecondQuote) {
        this.ifSecondQuote = ifSecondQuote;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public int getNurseryStockCount() {
        return nurseryStockCount;
    }

    public void setNurseryStockCount(int nurseryStockCount) {
        this.nurseryStockCount = nurseryStockCount;
    }

    public int getBreedQuoteCount() {
        return breedQuoteCount;
    }

    public void setBreedQuoteCount(int breedQuoteCount) {
        this.breedQuoteCount = breedQuoteCount;
    }

    public int getNurseryStockQuoteCount() {
        return nurseryStockQuoteCount;
    }

    public void setNurseryStockQuoteCount(int nurseryStockQuoteCount) {
        this.nurseryStockQuoteCount = nurseryStockQuoteCount;
    }

    public Object getList() {
        return list;
    }

    /**
     * Stores the reference without copying it, so later changes the caller makes to that object
     * also show through getList.
     */
    public void setList(Object list) {
        this.list = list;
    }

    public int getDetailQuote() {
        return detailQuote;
    }

    public void setDetailQuote(int detailQuote) {
        this.detailQuote = detailQuote;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public int getNeedRealNameAuth() {
        return needRealNameAuth;
    }

    public void setNeedRealNameAuth(int needRealNameAuth) {
        this.needRealNameAuth = needRealNameAuth;
    }

    public int getInviteBidsStatus() {
        return inviteBidsStatus;
    }

    public void setInviteBidsStatus(int inviteBidsStatus) {
        this.inviteBidsStatus = inviteBidsStatus;
    }

    public int getNeedCompanyAuth() {
        return needCompanyAuth;
    }

    public void setNeedCompanyAuth(int needCompanyAuth) {
        this.needCompanyAuth = needCompanyAuth;
    }

    public String getQuoteStartTime() {
        return quoteStartTime;
    }

    public void setQuoteStartTime(String quoteStartTime) {
        this.quoteStartTime = quoteStartTime;
    }

    public Object getSelectQuoteTime() {
        return selectQuoteTime;
    }

    public void setSelectQuoteTime(Object selectQuoteTime) {
        this.selectQuoteTime = selectQuoteTime;
    }

    public int getInviteBidsType() {
        return inviteBidsType;
    }

    public void setInviteBidsType(int inviteBidsType) {
        this.inviteBidsType = inviteBidsType;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public Object getCompleteOrderTime() {
        return completeOrderTime;
    }

    public void setCompleteOrderTime(Object completeOrderTime) {
        this.completeOrderTime = completeOrderTime;
    }

    public Object getSndQuoteEndTime() {
        return sndQuoteEndTime;
    }

    public void setSndQuoteEndTime(Object sndQuoteEndTime) {
        this.sndQuoteEndTime = sndQuoteEndTime;
    }

    public Object getProjectItemName() {
        return projectItemName;
    }

    public void setProjectItemName(Object projectItemName) {
        this.projectItemName = projectItemName;
    }

    public String getInviteBidsTitle() {
        return inviteBidsTitle;
    }

    public void setInviteBidsTitle(String inviteBidsTitle) {
        this.inviteBidsTitle = inviteBidsTitle;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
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

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public Object getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(Object demandNote) {
        this.demandNote = demandNote;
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

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
