/*
 * Models a result object that extends BaseResult and adds one payload, data, of type DataBean.
 * DataBean is a flat holder of bid detail, quote and member fields, each with a getter and setter
 * and no logic. Many of its fields are declared as Object, not a concrete type, so a reader must
 * check the runtime type and cast before use. Several fields share names with BidDetailsBean but
 * differ in type, so moving values between the two needs a conversion, not plain assignment.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class BidOrderDetailResult extends BaseResult {


    /**
     * Null until set, so callers must check it before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance can be created without an enclosing
     * BidOrderDetailResult.
     */
    public static class DataBean {

        private String companyName;
        /**
         * Object here, while BidDetailsBean keeps param as a List of BidDetailParamBean; nothing
         * in this class converts between the two.
         */
        private Object param;
        private Object memberId;
        /**
         * int, so it holds no fractional part, and it reads 0 when never set.
         */
        private int unitPrice;
        private Object nurseryPosition;
        private Object nurseryAddr;
        private Object categoryId;
        /**
         * Object, unlike the int inviteBidsDetailStatus further down; the two are separate fields
         * and nothing links them.
         */
        private Object orderStatus;
        /**
         * The three booleans read false when never set, so a missing value can't be told apart
         * from a real false.
         */
        private boolean secondQuote;
        private boolean ifWinBid;
        private boolean ifCheckBid;
        private Object quoteStatusNote;
        /**
         * A separate field from quoteCount; no code here keeps the two in step.
         */
        private int quoteCountT;
        /**
         * Declared as Object, so this class says nothing about what the value's elements are; a
         * reader has to inspect the runtime type.
         */
        private Object quoteImgs;
        /**
         * The accessors follow this spelling (isMemberChekRealName), so renaming the field without
         * its accessors breaks their callers.
         */
        private boolean memberChekRealName;
        private String nickName;
        private String memberPhotoUrl;
        private String tel;
        private boolean companyCheckRealName;
        /**
         * Object here, but a String in BidDetailsBean, so a value copied across needs a type check
         * first.
         */
        private Object quoteStatus;
        /**
         * int, matching BidOrderBean.quoteLvl.
         */
        private int quoteLvl;
        private int inviteBidsDetailId;
        private int quoteCount;
        private int chooseCount;
        private int purchaseCount;
        private int inviteBidsDetailStatus;
        /**
         * int, like inviteBidsOrderId and inviteBidsDetailId in BidDetailsBean, so ids copy across
         * with no conversion.
         */
        private int inviteBidsOrderId;
        private String addrCode;
        private int breedId;
        private String unitName;
        private String breedName;
        private String demandNote;
        private String qualityGrade;
        private int batchCount;
        private String useSeedlingTime;
        private String useSeedlingAddr;
        private String useSeedlingPosition;
        private int sndQuoteCount;
        /**
         * quoteEndTime is a String, but sndQuoteEndTime and selectQuoteTime below are Object, even
         * though BidDetailsBean keeps sndQuoteEndTime as a String.
         */
        private String quoteEndTime;
        private Object sndQuoteEndTime;
        private Object selectQuoteTime;
        /**
         * Object here, against a String in both BidDetailsBean and BidOrderBean.
         */
        private Object remark;
        /**
         * int, so 0 when unset, the same as a real average of 0.
         */
        private int averagePrice;
        private String photoUrl;
        /**
         * Both this and purposeNote are Object here, but Strings in BidDetailsBean.
         */
        private Object breedAnotherNames;
        private Object purposeNote;
        /**
         * Holds plain Strings, not BidParameterDto objects, so any structure inside an entry is
         * not modeled by this class.
         */
        private List<String> detailParameterDtos;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Returns the raw Object, so the caller must cast it to whatever type was stored.
         */
        public Object getParam() {
            return param;
        }

        public void setParam(Object param) {
            this.param = param;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public Object getNurseryPosition() {
            return nurseryPosition;
        }

        public void setNurseryPosition(Object nurseryPosition) {
            this.nurseryPosition = nurseryPosition;
        }

        public Object getNurseryAddr() {
            return nurseryAddr;
        }

        public void setNurseryAddr(Object nurseryAddr) {
            this.nurseryAddr = nurseryAddr;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }

        public Object getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Object orderStatus) {
            this.orderStatus = orderStatus;
        }

        public boolean isSecondQuote() {
            return secondQuote;
        }

        public void setSecondQuote(boolean secondQuote) {
            this.secondQuote = secondQuote;
        }

        public boolean isIfWinBid() {
            return ifWinBid;
        }

        public void setIfWinBid(boolean ifWinBid) {
            this.ifWinBid = ifWinBid;
        }

        public boolean isIfCheckBid() {
            return ifCheckBid;
        }

        public void setIfCheckBid(boolean ifCheckBid) {
            this.ifCheckBid = ifCheckBid;
        }

        public Object getQuoteStatusNote() {
            return quoteStatusNote;
        }

        public void setQuoteStatusNote(Object quoteStatusNote) {
            this.quoteStatusNote = quoteStatusNote;
        }

        public int getQuoteCountT() {
            return quoteCountT;
        }

        public void setQuoteCountT(int quoteCountT) {
            this.quoteCountT = quoteCountT;
        }

        public Object getQuoteImgs() {
            return quoteImgs;
        }

        public void setQuoteImgs(Object quoteImgs) {
            this.quoteImgs = quoteImgs;
        }

        public boolean isMemberChekRealName() {
            return memberChekRealName;
        }

        public void setMemberChekRealName(boolean memberChekRealName) {
            this.memberChekRealName = memberChekRealName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMemberPhotoUrl() {
            return memberPhotoUrl;
        }

        public void setMemberPhotoUrl(String memberPhotoUrl) {
            this.memberPhotoUrl = memberPhotoUrl;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public boolean isCompanyCheckRealName() {
            return companyCheckRealName;
        }

        public void setCompanyCheckRealName(boolean companyCheckRealName) {
            this.companyCheckRealName = companyCheckRealName;
        }

        public Object getQuoteStatus() {
            return quoteStatus;
        }

        public void setQuoteStatus(Object quoteStatus) {
            this.quoteStatus = quoteStatus;
        }

        public int getQuoteLvl() {
            return quoteLvl;
        }

        public void setQuoteLvl(int quoteLvl) {
            this.quoteLvl = quoteLvl;
        }

        public int getInviteBidsDetailId() {
            return inviteBidsDetailId;
        }

        public void setInviteBidsDetailId(int inviteBidsDetailId) {
            this.inviteBidsDetailId = inviteBidsDetailId;
        }

        public int getQuoteCount() {
            return quoteCount;
        }

        public void setQuoteCount(int quoteCount) {
            this.quoteCount = quoteCount;
        }

        public int getChooseCount() {
            return chooseCount;
        }

        public void setChooseCount(int chooseCount) {
            this.chooseCount = chooseCount;
        }

        public int getPurchaseCount() {
            return purchaseCount;
        }

        public void setPurchaseCount(int purchaseCount) {
            this.purchaseCount = purchaseCount;
        }

        public int getInviteBidsDetailStatus() {
            return inviteBidsDetailStatus;
        }

        public void setInviteBidsDetailStatus(int inviteBidsDetailStatus) {
            this.inviteBidsDetailStatus = inviteBidsDetailStatus;
        }

        public int getInviteBidsOrderId() {
            return inviteBidsOrderId;
        }

        public void setInviteBidsOrderId(int inviteBidsOrderId) {
            this.inviteBidsOrderId = inviteBidsOrderId;
        }

        public String getAddrCode() {
            return addrCode;
        }

        public void setAddrCode(String addrCode) {
            this.addrCode = addrCode;
        }

        public int getBreedId() {
            return breedId;
        }

        public void setBreedId(int breedId) {
            this.breedId = breedId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public String getDemandNote() {
            return demandNote;
        }

        public void setDemandNote(String demandNote) {
            this.demandNote = demandNote;
        }

        public String getQualityGrade() {
            return qualityGrade;
        }

        public void setQualityGrade(String qualityGrade) {
            this.qualityGrade = qualityGrade;
        }

        public int getBatchCount() {
            return batchCount;
        }

        public void setBatchCount(int batchCount) {
            this.batchCount = batchCount;
        }

        public String getUseSeedlingTime() {
            return useSeedlingTime;
        }

        public void setUseSeedlingTime(String useSeedlingTime) {
            this.useSeedlingTime = useSeedlingTime;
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

        public int getSndQuoteCount() {
            return sndQuoteCount;
        }

        public void setSndQuoteCount(int sndQuoteCount) {
            this.sndQuoteCount = sndQuoteCount;
        }

        public String getQuoteEndTime() {
            return quoteEndTime;
        }

        public void setQuoteEndTime(String quoteEndTime) {
            this.quoteEndTime = quoteEndTime;
        }

        /**
         * Returns Object, unlike getQuoteEndTime, which returns a String.
         */
        public Object getSndQuoteEndTime() {
            return sndQuoteEndTime;
        }

        public void setSndQuoteEndTime(Object sndQuoteEndTime) {
            this.sndQuoteEndTime = sndQuoteEndTime;
        }

        public Object getSelectQuoteTime() {
            return selectQuoteTime;
        }

        public void setSelectQuoteTime(Object selectQuoteTime) {
            this.selectQuoteTime = selectQuoteTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(int averagePrice) {
            this.averagePrice = averagePrice;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public Object getBreedAnotherNames() {
            return breedAnotherNames;
        }

        public void setBreedAnotherNames(Object breedAnotherNames) {
            this.breedAnotherNames = breedAnotherNames;
        }

        public Object getPurposeNote() {
            return purposeNote;
        }

        public void setPurposeNote(Object purposeNote) {
            this.purposeNote = purposeNote;
        }

        /**
         * Returns the stored list itself, so changes a caller makes are seen by anyone else
         * holding this bean.
         */
        public List<String> getDetailParameterDtos() {
            return detailParameterDtos;
        }

        /**
         * Keeps the given list by reference; no copy is made.
         */
        public void setDetailParameterDtos(List<String> detailParameterDtos) {
            this.detailParameterDtos = detailParameterDtos;
        }
    }
}
