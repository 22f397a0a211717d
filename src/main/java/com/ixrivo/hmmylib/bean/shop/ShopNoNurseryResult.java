/*
 * Carries one store record as the data payload of a result that extends BaseResult. DataBean holds
 * the store's fields as plain properties, each read and written through its own getter and setter
 * with no checks or conversion, so whatever a caller stores is returned unchanged. Primitive int
 * fields read as 0 until set, and reference fields read as null.
 */
package com.ixrivo.hmmylib.bean.shop;

import com.ixrivo.hmmylib.bean.BaseResult;

public class ShopNoNurseryResult extends BaseResult {

    /**
     * Null until setData is called; getData does not create a DataBean on demand, so callers must
     * check for null before reading store fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an enclosing ShopNoNurseryResult; its fields
     * split into int properties, String properties and properties typed as Object.
     */
    public static class DataBean {

        /**
         * Numeric ids such as this one are int, so a value that was never set cannot be told apart
         * from a stored 0.
         */
        private int storeID;
        private String storeName;
        /**
         * Typed as Object, so callers must check the runtime type or cast before using the value;
         * the getter returns whatever reference was stored.
         */
        private Object storeCode;
        private String sellerName;
        private String phoneNumber;
        private Object tel;
        /**
         * The field is named qQ while its accessors are getQQ and setQQ; keep both names in step
         * if either is renamed.
         */
        private Object qQ;
        /**
         * isSelf, storeStatus and the other int flags carry raw numbers; this class attaches no
         * meaning or allowed range to them.
         */
        private int isSelf;
        private int storeStatus;
        private Object storeLogo;
        private String majorBusiness;
        private String introduce;
        private int companyID;
        private int payType;
        private int storeGrade;
        private int isStoreRecommend;
        /**
         * Kept as Object like storeCloseTime and storeCloseInfo; no date parsing happens in this
         * class.
         */
        private Object createTime;
        private int storeCredit;
        private Object storeCloseTime;
        private Object storeCloseInfo;
        /**
         * Plain int counter with no bounds check; setClickCount stores negative values as given.
         */
        private int clickCount;
        private int storeType;
        private String mainBusiness;
        private String storeAddr;
        private String seedlingPosition;
        /**
         * Spelled memberId with a lower-case d, while storeID and companyID end in capital ID;
         * each getter and setter follows its own field's spelling.
         */
        private int memberId;

        public int getStoreID() {
            return storeID;
        }

        public void setStoreID(int storeID) {
            this.storeID = storeID;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public Object getStoreCode() {
            return storeCode;
        }

        public void setStoreCode(Object storeCode) {
            this.storeCode = storeCode;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getTel() {
            return tel;
        }

        public void setTel(Object tel) {
            this.tel = tel;
        }

        /**
         * Bean-style accessor for field qQ; returns null until setQQ stores a value.
         */
        public Object getQQ() {
            return qQ;
        }

        public void setQQ(Object qQ) {
            this.qQ = qQ;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(int isSelf) {
            this.isSelf = isSelf;
        }

        public int getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(int storeStatus) {
            this.storeStatus = storeStatus;
        }

        public Object getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(Object storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getMajorBusiness() {
            return majorBusiness;
        }

        public void setMajorBusiness(String majorBusiness) {
            this.majorBusiness = majorBusiness;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getStoreGrade() {
            return storeGrade;
        }

        public void setStoreGrade(int storeGrade) {
            this.storeGrade = storeGrade;
        }

        public int getIsStoreRecommend() {
            return isStoreRecommend;
        }

        public void setIsStoreRecommend(int isStoreRecommend) {
            this.isStoreRecommend = isStoreRecommend;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public int getStoreCredit() {
            return storeCredit;
        }

        public void setStoreCredit(int storeCredit) {
            this.storeCredit = storeCredit;
        }

        public Object getStoreCloseTime() {
            return storeCloseTime;
        }

        public void setStoreCloseTime(Object storeCloseTime) {
            this.storeCloseTime = storeCloseTime;
        }

        public Object getStoreCloseInfo() {
            return storeCloseInfo;
        }

        public void setStoreCloseInfo(Object storeCloseInfo) {
            this.storeCloseInfo = storeCloseInfo;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getStoreAddr() {
            return storeAddr;
        }

        public void setStoreAddr(String storeAddr) {
            this.storeAddr = storeAddr;
        }

        public String getSeedlingPosition() {
            return seedlingPosition;
        }

        public void setSeedlingPosition(String seedlingPosition) {
            this.seedlingPosition = seedlingPosition;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }
    }
}
