/*
 * Response type for a bidding order detail: it inherits whatever BaseResult carries and adds one
 * DataBean under data. DataBean holds the order header, including ids, status and type codes,
 * publish and quote times, buyer and contact text, delivery address and position, and requirements
 * such as deposit, photo and authentication. It also holds a list of BidDetailsBean entries under
 * details. Every member is a plain field with a getter and setter, and no reference field gets a
 * default, so readers must null-check data, details and each reference.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class BidDetailResult extends BaseResult {

    /**
     * Null until set; getData does not create an empty DataBean, so callers must check it before
     * reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be instantiated on its own without an enclosing
     * BidDetailResult.
     */
    public static class DataBean {

        /**
         * A whole number of days stored as an int; nothing here derives it from the quote start
         * and end times.
         */
        private int inviteBidsDay;
        private String headImgStr;
        private int inviteBidsOrderId;
        private int inviteBidsStatus;
        private int memberId;
        private String quoteEndTime;
        private String publishTime;
        private String quoteStartTime;
        /**
         * quoteStartTime, quoteEndTime and publishTime are strings, but sndQuoteEndTime is an
         * Object here, although BidDetailQuoteBean keeps the same name as a String. Copying
         * between them needs a conversion such as String.valueOf, which turns null into the text
         * null.
         */
        private Object sndQuoteEndTime;
        private String remark;
        private String addrCode;
        private int quoteCount;
        private String useSeedlingPosition;
        /**
         * projectItemId and projectItemName are both typed Object, so an absent value stays null
         * and a present one keeps whatever type the parser chose.
         */
        private Object projectItemId;
        private String demandNote;
        private String useSeedlingAddr;
        /**
         * inviteBidsType, payType, inviteBidsStatus and quoteLvl are bare int codes with no
         * mapping here. An unset value reads as 0, so it cannot be told apart from a real code of
         * 0.
         */
        private int inviteBidsType;
        private int payType;
        private int quoteLvl;
        private int companyId;
        private String buyerName;
        private String invoiceDemand;
        private String carLimit;
        /**
         * An int, so the deposit holds whole numbers only, unlike the double unit prices in the
         * quote beans.
         */
        private int depositAmount;
        /**
         * needPhoto, needRealNameAuth and needCompanyAuth are ints rather than booleans; this
         * class gives their values no meaning, so compare them against the codes the data uses.
         */
        private int needPhoto;
        private int needRealNameAuth;
        private int needCompanyAuth;
        private String linkman;
        /**
         * Kept as text, so leading zeros and separators in a phone number are preserved.
         */
        private String linkTel;
        private String selectQuoteTime;
        /**
         * completeOrderTime is an Object while selectQuoteTime beside it is a String, so the two
         * cannot be compared without converting the former.
         */
        private Object completeOrderTime;
        private String inviteBidsTitle;
        private Object projectItemName;
        /**
         * A plain stored counter with no increment method; it changes only through setClickCount.
         */
        private int clickCount;
        /**
         * Entries for the individual items of this order. The list is stored as given and is null
         * when absent, so iterate only after a null check.
         */
        private List<BidDetailsBean> details;

        public int getInviteBidsDay() {
            return inviteBidsDay;
        }

        public void setInviteBidsDay(int inviteBidsDay) {
            this.inviteBidsDay = inviteBidsDay;
        }

        public String getHeadImgStr() {
            return headImgStr;
        }

        public void setHeadImgStr(String headImgStr) {
            this.headImgStr = headImgStr;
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

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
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

        public int getQuoteCount() {
            return quoteCount;
        }

        public void setQuoteCount(int quoteCount) {
            this.quoteCount = quoteCount;
        }

        public String getUseSeedlingPosition() {
            return useSeedlingPosition;
        }

        public void setUseSeedlingPosition(String useSeedlingPosition) {
            this.useSeedlingPosition = useSeedlingPosition;
        }

        public Object getProjectItemId() {
            return projectItemId;
        }

        public void setProjectItemId(Object projectItemId) {
            this.projectItemId = projectItemId;
        }

        public String getDemandNote() {
            return demandNote;
        }

        public void setDemandNote(String demandNote) {
            this.demandNote = demandNote;
        }

        public String getUseSeedlingAddr() {
            return useSeedlingAddr;
        }

        public void setUseSeedlingAddr(String useSeedlingAddr) {
            this.useSeedlingAddr = useSeedlingAddr;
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

        public Object getCompleteOrderTime() {
            return completeOrderTime;
        }

        public void setCompleteOrderTime(Object completeOrderTime) {
            this.completeOrderTime = completeOrderTime;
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

        public List<BidDetailsBean> getDetails() {
            return details;
        }

        /**
         * Stores the caller's list itself, so later edits to that list are seen through
         * getDetails.
         */
        public void setDetails(List<BidDetailsBean> details) {
            this.details = details;
        }
    }
}
