/*
 * Describes one store as a flat set of mutable fields, each paired with a getter and setter that
 * pass values through unchanged. CollectShopListResult carries a list of these beans. Counters,
 * codes and flags are primitive ints, so an unset one reads 0. Text fields are Strings that start
 * null, and the two store-close fields are Object and accept any value.
 */
package com.ixrivo.hmmylib.bean.shop;

public class ShopCommonBean {

    private String storeCode;
    private String sellerName;
    private String phoneNumber;
    private String tel;
    /**
     * Its accessors are getQQ and setQQ; under bean naming, a name whose first two letters are
     * capitals keeps its case, so the property is QQ rather than the field's qQ.
     */
    private String qQ;
    /**
     * isSelf and isStoreRecommend are ints, not booleans, so their getters are getIsSelf and
     * getIsStoreRecommend and any int value is accepted.
     */
    private int isSelf;
    /**
     * Status, grade, type and pay codes are stored as raw ints with no range check, and this class
     * does not define what each number means.
     */
    private int storeStatus;
    private String storeLogo;
    private String majorBusiness;
    private String introduce;
    private int companyID;
    private int payType;
    private int storeGrade;
    private int isStoreRecommend;
    /**
     * Kept as a String, not a date type, so any ordering or time arithmetic needs parsing first.
     */
    private String createTime;
    private int storeCredit;
    /**
     * storeCloseTime and storeCloseInfo are typed Object, so each may hold any value or null;
     * callers must check the type before casting.
     */
    private Object storeCloseTime;
    private Object storeCloseInfo;
    /**
     * A plain int counter: setClickCount overwrites it, and nothing here increments it or guards
     * against negative values.
     */
    private int clickCount;
    private int storeType;
    private String mainBusiness;
    private String storeAddr;
    private String seedlingPosition;
    /**
     * Primitive int, so 0 stands both for an unset store id and for a real id of 0.
     */
    private int storeID;
    private String storeName;
    /**
     * memberId is held independently of companyID and storeID, and nothing here links or checks
     * the three against each other.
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

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getQQ() {
        return qQ;
    }

    public void setQQ(String qQ) {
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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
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
