/*
 * Holds one bidding order's data as a mutable bean. Every field is private and is read or replaced
 * only through its matching getter and setter, with no checks, conversions or derived values. Int
 * fields such as ids, counts, statuses and flags start at 0, and reference fields start at null
 * until a setter runs, so a reader cannot tell an unset int from a real zero. Times are kept as
 * plain strings and never parsed here. Several fields are typed Object, so their getters return
 * whatever was stored, and callers must check the runtime type before casting.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class BiddingBean {

private int sortNumber;
private String breedName;
private int inviteBidsOrderId;
private int inviteBidsStatus;
private String inviteBidsTitle;
/**
 * Typed Object rather than String, so it can hold a value of any type, including null, and
 * getProjectItemName returns it unchanged.
 */
private Object projectItemName;
/**
 * Like publishTime and quoteStartTime, this is raw text. Comparing two of these strings orders
 * them by character, not by time, unless their format makes the two orders agree.
 */
private String quoteEndTime;
private String publishTime;
private String quoteStartTime;
/**
 * Unlike quoteEndTime, this time is typed Object, so code that treats both the same way must first
 * check what was actually stored.
 */
private Object sndQuoteEndTime;
private Object demandNote;
private int inviteBidsType;
private int payType;
private int quoteLvl;
private int companyId;
private String buyerName;
private String invoiceDemand;
private String carLimit;
/**
 * An int holds whole numbers only, so a fractional amount cannot be kept here without rounding it
 * first.
 */
private int depositAmount;
/**
 * Kept as an int rather than a boolean, like needRealNameAuth and needCompanyAuth, so any integer
 * can be stored; the bean does not limit it to 0 or 1.
 */
private int needPhoto;
private int needRealNameAuth;
private int needCompanyAuth;
private String linkman;
private String linkTel;
private String selectQuoteTime;
private String completeOrderTime;
private int memberId;
private String detailBreeds;
private String useSeedlingAddr;
/**
 * Another Object field; an id stored here may be a number, a string or null, and the getter gives
 * back exactly what the setter received.
 */
private Object projectItemId;
private String useSeedlingPosition;
private String remark;
private int quoteCount;
private String addrCode;
private int quoteStatus;
/**
 * A nested bean stored by reference, so getParamMap returns the same instance passed to
 * setParamMap, and changes made through either handle show up in both.
 */
private ParamMapBean paramMap;

public int getSortNumber() {
    return sortNumber;
}

public void setSortNumber(int sortNumber) {
    this.sortNumber = sortNumber;
}

public String getBreedName() {
    return breedName;
}

public void setBreedName(String breedName) {
    this.breedName = breedName;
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

public String getQuoteEndTime() {
    return quoteEndTime;
}

public void setQuoteEndTime(String quoteEndTime) {
    this.quoteEndTime = quoteEndTime;
}

public String getPublishTime() {
    return publishTime;
}

public void setPublishTime(String publishTime) {
    this.publishTime = publishTime;
}

public String getQuoteStartTime() {
    return quoteStartTime;
}

public void setQuoteStartTime(String quoteStartTime) {
    this.quoteStartTime = quoteStartTime;
}

public Object getSndQuoteEndTime() {
    return sndQuoteEndTime;
}

public void setSndQuoteEndTime(Object sndQuoteEndTime) {
    this.sndQuoteEndTime = sndQuoteEndTime;
}

public Object getDemandNote() {
    return demandNote;
}

public void setDemandNote(Object demandNote) {
    this.demandNote = demandNote;
}

public int getInviteBidsType() {
    return inviteBidsType;
}

public void setInviteBidsType(int inviteBidsType) {
    this.inviteBidsType = inviteBidsType;
}

public int getPayType() {
    return payType;
}

public void setPayType(int payType) {
    this.payType = payType;
}

public int getQuoteLvl() {
    return quoteLvl;
}

public void setQuoteLvl(int quoteLvl) {
    this.quoteLvl = quoteLvl;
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

public int getNeedRealNameAuth() {
    return needRealNameAuth;
}

public void setNeedRealNameAuth(int needRealNameAuth) {
    this.needRealNameAuth = needRealNameAuth;
}

public int getNeedCompanyAuth() {
    return needCompanyAuth;
}

public void setNeedCompanyAuth(int needCompanyAuth) {
    this.needCompanyAuth = needCompanyAuth;
}

public String getLinkman() {
    return linkman;
}

public void setLinkman(String linkman) {
    this.linkman = linkman;
}

public String getLinkTel() {
    return linkTel;
}

public void setLinkTel(String linkTel) {
    this.linkTel = linkTel;
}

public String getSelectQuoteTime() {
    return selectQuoteTime;
}

public void setSelectQuoteTime(String selectQuoteTime) {
    this.selectQuoteTime = selectQuoteTime;
}

public String getCompleteOrderTime() {
    return completeOrderTime;
}

public void setCompleteOrderTime(String completeOrderTime) {
    this.completeOrderTime = completeOrderTime;
}

public int getMemberId() {
    return memberId;
}

public void setMemberId(int memberId) {
    this.memberId = memberId;
}

public String getDetailBreeds() {
    return detailBreeds;
}

public void setDetailBreeds(String detailBreeds) {
    this.detailBreeds = detailBreeds;
}

public String getUseSeedlingAddr() {
    return useSeedlingAddr;
}

public void setUseSeedlingAddr(String useSeedlingAddr) {
    this.useSeedlingAddr = useSeedlingAddr;
}

public Object getProjectItemId() {
    return projectItemId;
}

public void setProjectItemId(Object projectItemId) {
    this.projectItemId = projectItemId;
}

public String getUseSeedlingPosition() {
    return useSeedlingPosition;
}

public void setUseSeedlingPosition(String useSeedlingPosition) {
    this.useSeedlingPosition = useSeedlingPosition;
}

public String getRemark() {
    return remark;
}

public void setRemark(String remark) {
    this.remark = remark;
}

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

public int getQuoteStatus() {
    return quoteStatus;
}

public void setQuoteStatus(int quoteStatus) {
    this.quoteStatus = quoteStatus;
}

public ParamMapBean getParamMap() {
    return paramMap;
}

public void setParamMap(ParamMapBean paramMap) {
    this.paramMap = paramMap;
}

 /**
  * Declared after the other accessors, but it is an ordinary field like the rest and also starts
  * at 0.
  */
 private int clickCount;

public int getClickCount() {
    return clickCount;
}

public void setClickCount(int clickCount) {
    this.clickCount = clickCount;
}

}
