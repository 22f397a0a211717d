/*
 * Models a response in which the BaseResult subclass wraps one DataBean. DataBean joins a
 * purchase's header, one detail line, the buyer's contact and verification flags, and four lists:
 * String parameter entries, PurchaseDetailBean items, PurchaseParamBean parameters and
 * PurchaseQuoteBean quotes. Each accessor reads or writes a single field, and list getters return
 * the stored reference rather than a copy. Several fields have a getter but no setter here, so
 * through these accessors they can only be read and keep their defaults of 0, false or null unless
 * assigned in another way.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class ProjectItemQuoteResult extends BaseResult {

    /**
     * Null until setData is called, so check getData() before reading nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created without an outer ProjectItemQuoteResult.
     */
    public static class DataBean {

        /**
         * The fields from purchaseDetailId through useSeedlingTime have getters only. An int among
         * them that was never assigned reads as 0.
         */
        private int purchaseDetailId;
        private int breedId;
        private String breedName;
        private int purchaseCount;
        private String eligibiliRequire;
        private String useSeedlingTime;
        private String unitName;
        /**
         * Primitive booleans default to false, so an unset flag reads the same as an explicit
         * false. Their getters use the is prefix instead of get.
         */
        private boolean flag;
        private boolean memberChekRealName;
        private String nickName;
        private String memberPhotoUrl;
        /**
         * tel is a String while linkTel is an Object; they are separate fields, and setting one
         * does not change the other.
         */
        private String tel;
        private String companyName;
        private boolean companyCheckRealName;
        /**
         * Object-typed fields such as buyerName, projectItemName, invoiceDemand, payType and the
         * three need fields accept any value, so callers must check the runtime type before
         * casting.
         */
        private Object buyerName;
        private String useSeedlingPosition;
        private Object projectItemName;
        private String useSeedlingAddr;
        private String demandNote;
        private Object invoiceDemand;
        private Object linkTel;
        private String carLimit;
        /**
         * linkman has a getter only, so it stays null unless assigned outside the shown accessors.
         */
        private String linkman;
        private int purchaseId;
        private String purchaseTitle;
        private Object projectItemId;
        private Object payType;
        /**
         * quoteLvl and purchaseStatus are unchecked ints; any value, including 0 from an unset
         * field, is returned exactly as stored.
         */
        private int quoteLvl;
        private Object companyId;
        private Object needPhoto;
        private Object needRealNameAuth;
        private Object needCompanyAuth;
        /**
         * selectQuoteTime and completeOrderTime are Object, whereas quoteEndTime, publishTime and
         * quoteStartTime are String. No code here parses or orders any of these times.
         */
        private Object selectQuoteTime;
        private Object completeOrderTime;
        private Object purchaseType;
        private int purchaseStatus;
        private int memberId;
        private String quoteEndTime;
        private String publishTime;
        private String quoteStartTime;
        private String remark;
        /**
         * A String here, unlike the Object-typed addrCode in MyQuoteResult.DataBean, so values
         * cannot move between the two beans without a conversion.
         */
        private String addrCode;
        private int quoteCount;
        /**
         * An Object, while quoteCount is an int, so reading it as a number needs a type check
         * first.
         */
        private Object clickCount;
        /**
         * photoUrl has a getter only and is separate from memberPhotoUrl.
         */
        private String photoUrl;

        /**
         * detailParameterDtos holds plain Strings, while purchaseDetailParameterDtos holds
         * PurchaseParamBean objects. The two lists are independent of each other.
         */
        private List<String> detailParameterDtos;
        private List<PurchaseDetailBean> purchaseDetailDtos;
        private List<PurchaseParamBean> purchaseDetailParameterDtos;
        private List<PurchaseQuoteBean> quoteDtoList;

        public int getPurchaseDetailId() {
            return purchaseDetailId;
        }

        public int getBreedId() {
            return breedId;
        }

        public String getBreedName() {
            return breedName;
        }

        public int getPurchaseCount() {
            return purchaseCount;
        }


        public String getEligibiliRequire() {
            return eligibiliRequire;
        }

        public String getUseSeedlingTime() {
            return useSeedlingTime;
        }


        /**
         * Getter only; returns the stored list itself, so a caller that changes it changes this
         * bean.
         */
        public List<PurchaseParamBean> getPurchaseDetailParameterDtos() {
            return purchaseDetailParameterDtos;
        }

        /**
         * Returns the stored reference, not a copy, and null if no list was ever set.
         */
        public List<PurchaseQuoteBean> getQuoteDtoList() {
            return quoteDtoList;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show through
         * getQuoteDtoList.
         */
        public void setQuoteDtoList(List<PurchaseQuoteBean> quoteDtoList) {
            this.quoteDtoList = quoteDtoList;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public boolean isCompanyCheckRealName() {
            return companyCheckRealName;
        }

        public void setCompanyCheckRealName(boolean companyCheckRealName) {
            this.companyCheckRealName = companyCheckRealName;
        }

        public Object getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(Object buyerName) {
            this.buyerName = buyerName;
        }

        public String getUseSeedlingPosition() {
            return useSeedlingPosition;
        }

        public void setUseSeedlingPosition(String useSeedlingPosition) {
            this.useSeedlingPosition = useSeedlingPosition;
        }

        public Object getProjectItemName() {
            return projectItemName;
        }

        public void setProjectItemName(Object projectItemName) {
            this.projectItemName = projectItemName;
        }

        public String getUseSeedlingAddr() {
            return useSeedlingAddr;
        }

        public void setUseSeedlingAddr(String useSeedlingAddr) {
            this.useSeedlingAddr = useSeedlingAddr;
        }

        public String getDemandNote() {
            return demandNote;
        }

        public void setDemandNote(String demandNote) {
            this.demandNote = demandNote;
        }

        public Object getInvoiceDemand() {
            return invoiceDemand;
        }

        public void setInvoiceDemand(Object invoiceDemand) {
            this.invoiceDemand = invoiceDemand;
        }

        public Object getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(Object linkTel) {
            this.linkTel = linkTel;
        }

        public String getCarLimit() {
            return carLimit;
        }

        public void setCarLimit(String carLimit) {
            this.carLimit = carLimit;
        }

        public String getLinkman() {
            return linkman;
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

        public Object getProjectItemId() {
            return projectItemId;
        }

        public void setProjectItemId(Object projectItemId) {
            this.projectItemId = projectItemId;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public int getQuoteLvl() {
            return quoteLvl;
        }

        public void setQuoteLvl(int quoteLvl) {
            this.quoteLvl = quoteLvl;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public Object getNeedPhoto() {
            return needPhoto;
        }

        public void setNeedPhoto(Object needPhoto) {
            this.needPhoto = needPhoto;
        }

        public Object getNeedRealNameAuth() {
            return needRealNameAuth;
        }

        public void setNeedRealNameAuth(Object needRealNameAuth) {
            this.needRealNameAuth = needRealNameAuth;
        }

        public Object getNeedCompanyAuth() {
            return needCompanyAuth;
        }

        public void setNeedCompanyAuth(Object needCompanyAuth) {
            this.needCompanyAuth = needCompanyAuth;
        }

        public Object getSelectQuoteTime() {
            return selectQuoteTime;
        }

        public void setSelectQuoteTime(Object selectQuoteTime) {
            this.selectQuoteTime = selectQuoteTime;
        }

        public Object getCompleteOrderTime() {
            return completeOrderTime;
        }

        public void setCompleteOrderTime(Object completeOrderTime) {
            this.completeOrderTime = completeOrderTime;
        }

        public Object getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(Object purchaseType) {
            this.purchaseType = purchaseType;
        }

        public int getPurchaseStatus() {
            return purchaseStatus;
        }

        public void setPurchaseStatus(int purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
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

        public Object getClickCount() {
            return clickCount;
        }

        public void setClickCount(Object clickCount) {
            this.clickCount = clickCount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        /**
         * Returns the stored String list directly, or null when it was never set.
         */
        public List<String> getDetailParameterDtos() {
            return detailParameterDtos;
        }

        public void setDetailParameterDtos(List<String> detailParameterDtos) {
            this.detailParameterDtos = detailParameterDtos;
        }

        public List<PurchaseDetailBean> getPurchaseDetailDtos() {
            return purchaseDetailDtos;
        }

        /**
         * Keeps the given list reference; passing null clears the field, and getPurchaseDetailDtos
         * then returns null.
         */
        public void setPurchaseDetailDtos(List<PurchaseDetailBean> purchaseDetailDtos) {
            this.purchaseDetailDtos = purchaseDetailDtos;
        }
    }
}
