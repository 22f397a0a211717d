/*
 * Carries one purchase record: the class extends BaseResult with a single data field, and the
 * nested DataBean holds the record's scalar fields plus lists of parameters, photos, detail items
 * and quotes. A caller reads getData() and then the DataBean getters. Until assigned, data and
 * every object field stay null, and int and boolean fields read 0 and false. All getters except
 * getBreedName return their field unchanged; getBreedName chooses between two fields. Fields typed
 * Object return whatever was stored, so callers check the runtime type before use.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.util.StringUtil;

import java.util.List;

/**
 * Adds only data to what BaseResult declares; a result carrying no record leaves it null.
 */
public class PurchaseDetailResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for one purchase record. List getters return the stored list object itself, so a
     * caller that modifies a returned list modifies this bean's list too.
     */
    public static class DataBean {
        private int purchaseId;
        private String publishTime;
        private String purchaseTitle;
        private String addrCode;
        private int purchaseStatus;
        private int quoteCount;
        /**
         * clickCount, buyerName, companyId, projectItemId, projectItemName, purchaseType,
         * completeOrderTime, invoiceDemand and selectQuoteTime are declared Object, so their
         * getters hand back the stored object as is, and a caller needs an instanceof check or
         * cast before treating the value as a number or text.
         */
        private Object clickCount;
        private String linkman;
        /**
         * tel is a String kept apart from the Object-typed linkTel; setting one leaves the other
         * unchanged.
         */
        private String tel;
        private int memberId;
        private String memberPhotoUrl;
        private String nickName;
        private Object buyerName;
        private Object companyId;
        private String companyName;
        private Object projectItemId;
        private Object projectItemName;
        private String eligibiliRequire;
        private String carLimit;
        private String useSeedlingTime;
        private String useSeedlingPosition;
        private String useSeedlingAddr;
        private String remark;
        private Object purchaseType;
        private Object completeOrderTime;
        private Object invoiceDemand;
        private String quoteEndTime;
        private int quoteLvl;
        private Object selectQuoteTime;
        /**
         * Defaults to false until setFlag runs; isFlag reads it back.
         */
        private boolean flag;
        /**
         * Exposed only through getPurchaseDetailParameterDtos with no setter, so it is null unless
         * the field is written directly. It is a separate list from detailParameterDtos, which
         * holds plain strings.
         */
        private List<PurchaseParamBean> purchaseDetailParameterDtos;
        private List<String> photoUrl;
        private List<String> detailParameterDtos;
        private List<PurchaseDetailBean> purchaseDetailDtos;

        /**
         * Prefers titlePreffix over breedName: when StringUtil.isNotEmpty(titlePreffix) is true it
         * returns titlePreffix, otherwise breedName, which may itself be null. For example,
         * titlePreffix "A" with breedName "B" yields "A", while a titlePreffix that isNotEmpty
         * rejects yields "B". titlePreffix has no accessor of its own, so this is the only place
         * the class reads it.
         */
        public String getBreedName() {
            if (StringUtil.isNotEmpty(titlePreffix)) {
                return titlePreffix;
            } else {
                return breedName;
            }
        }

        /**
         * The count is kept as text and returned without parsing, so a caller that needs a number
         * must parse it and handle text that is not numeric.
         */
        public String getPurchaseCount() {
            return purchaseCount;
        }

        /**
         * breedName, purchaseCount and titlePreffix have no setters. breedName is reached only
         * through getBreedName, and only when titlePreffix fails the isNotEmpty test.
         */
        private String breedName;
        private String purchaseCount;
        private String titlePreffix;
        /**
         * setQuoteDtoList swaps the list reference and getQuoteDtoList returns that same object,
         * with no copy in either direction.
         */
        private List<PurchaseQuoteBean> quoteDtoList;//报价模块
        private String unitName;
        /**
         * Times such as quoteStartTime, quoteEndTime and publishTime are stored as Strings and
         * never parsed here, so their format is whatever the setter received.
         */
        private String quoteStartTime;

        /**
         * eligibiliRequire, useSeedlingTime and linkman have getters but no setters in this class.
         */
        public String getEligibiliRequire() {
            return eligibiliRequire;
        }

        public String getUseSeedlingTime() {
            return useSeedlingTime;
        }

        public List<PurchaseParamBean> getPurchaseDetailParameterDtos() {
            return purchaseDetailParameterDtos;
        }

        public List<PurchaseQuoteBean> getQuoteDtoList() {
            return quoteDtoList;
        }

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

        /**
         * memberChekRealName and companyCheckRealName are separate booleans, each false until its
         * own setter runs.
         */
        public boolean isMemberChekRealName() {
            return memberChekRealName;
        }

        public void setMemberChekRealName(boolean memberChekRealName) {
            this.memberChekRealName = memberChekRealName;
        }

        private boolean memberChekRealName;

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

        private boolean companyCheckRealName;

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

        private String demandNote;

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

        private Object linkTel;

        public String getCarLimit() {
            return carLimit;
        }

        public void setCarLimit(String carLimit) {
            this.carLimit = carLimit;
        }

        public String getLinkman() {
            return linkman;
        }

        /**
         * purchaseId is an int, so an unset id reads 0 rather than null.
         */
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

        private Object payType;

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

        /**
         * needPhoto, needRealNameAuth and needCompanyAuth are Object here, whereas
         * PurchaseElasticQueryDto types the two auth values as Integer, so moving them across
         * needs a cast.
         */
        public Object getNeedPhoto() {
            return needPhoto;
        }

        public void setNeedPhoto(Object needPhoto) {
            this.needPhoto = needPhoto;
        }

        private Object needPhoto;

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

        private Object needRealNameAuth;
        private Object needCompanyAuth;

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

        /**
         * purchaseStatus and memberId are ints that read 0 when never set.
         */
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

        /**
         * quoteCount is stored on its own and not derived from quoteDtoList, so it can differ from
         * that list's size.
         */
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

        /**
         * Returns the stored photo URL list itself, or null if setPhotoUrl was never called.
         */
        public List<String> getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(List<String> photoUrl) {
            this.photoUrl = photoUrl;
        }

        public List<String> getDetailParameterDtos() {
            return detailParameterDtos;
        }

        public void setDetailParameterDtos(List<String> detailParameterDtos) {
            this.detailParameterDtos = detailParameterDtos;
        }

        /**
         * purchaseDetailDtos holds PurchaseDetailBean items, the same type that PurchaseItemResult
         * carries singly in its data field.
         */
        public List<PurchaseDetailBean> getPurchaseDetailDtos() {
            return purchaseDetailDtos;
        }

        public void setPurchaseDetailDtos(List<PurchaseDetailBean> purchaseDetailDtos) {
            this.purchaseDetailDtos = purchaseDetailDtos;
        }
    }
}
