/*
 * Holds the profile data of one personal-centre page: store details, the owning member and
 * company, counters and a list of seedling photos. PersonalCentreResult carries one instance as
 * its data payload, and this class does not itself extend BaseResult. Every field has a plain
 * getter and setter with no checks, so each value is exactly what was last assigned or the
 * default: 0 for int, false for isFav, null for the rest.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

import java.util.List;

public class PersonalCentreDataResult {
    private int storeID;
    private String storeName;
    /**
     * Declared as Object rather than String, as are tel, qQ, storeLogo, storeCloseTime,
     * storeCloseInfo and companyName; a caller must test the runtime type before casting, since
     * the class places no bound on what is stored.
     */
    private Object storeCode;
    private String sellerName;
    private String phoneNumber;
    private Object tel;
    private Object qQ;
    /**
     * isSelf is an int flag, not a boolean, and no range is enforced here, so any int value passes
     * through unchanged.
     */
    private int isSelf;
    private int storeStatus;
    private Object storeLogo;
    private String majorBusiness;
    private String introduce;
    /**
     * companyID and storeID use an upper-case ID while memberId below does not; getter and setter
     * names follow each field's own spelling, for example getCompanyID versus getMemberId.
     */
    private int companyID;
    private int payType;
    private int storeGrade;
    private int isStoreRecommend;
    /**
     * createTime and openedDay are kept as Strings with no parsing, so their format is whatever
     * was assigned.
     */
    private String createTime;
    private int storeCredit;
    private Object storeCloseTime;
    private Object storeCloseInfo;
    private int clickCount;
    private int storeType;
    private String mainBusiness;
    private String storeAddr;
    private String seedlingPosition;
    private int memberId;
    private String memberName;
    private String memberLogo;
    private Object companyName;
    private String companyAddress;
    /**
     * fansCount is a String while dynamicCount, concernCount and concernedCount are ints, so a fan
     * count must be parsed before arithmetic, and an unset fansCount is null rather than 0.
     */
    private String fansCount;
    private int dynamicCount;
    private int concernCount;
    private int concernedCount;
    private String openedDay;
    /**
     * With a boolean field named isFav the accessors become isIsFav and setIsFav, so a JavaBeans
     * introspector sees a property called isFav, not fav.
     */
    private boolean isFav;
    /**
     * The list is stored by reference as passed to the setter and is null, not empty, when never
     * set, so readers should null-check it before iterating.
     */
    private List<PersonalCentrePhotoBean> seedlingPhoto;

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

    /**
     * Returns the stored Object unchanged; its runtime type depends entirely on what was last
     * passed to setStoreCode.
     */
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
     * The accessors capitalise the field qQ as getQQ and setQQ, so a bean property derived from
     * them is named QQ, not qQ.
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

    /**
     * memberId is a primitive int here, so an unset value reads 0; by contrast,
     * PersonalCentrePayAttenBean's getMemberId boxes its int into an Integer.
     */
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    public void setMemberLogo(String memberLogo) {
        this.memberLogo = memberLogo;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    /**
     * Returns the String as stored; callers wanting a number must parse it and handle null and
     * non-numeric text themselves.
     */
    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getConcernCount() {
        return concernCount;
    }

    public void setConcernCount(int concernCount) {
        this.concernCount = concernCount;
    }

    public int getConcernedCount() {
        return concernedCount;
    }

    public void setConcernedCount(int concernedCount) {
        this.concernedCount = concernedCount;
    }

    public String getOpenedDay() {
        return openedDay;
    }

    public void setOpenedDay(String openedDay) {
        this.openedDay = openedDay;
    }

    public boolean isIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public List<PersonalCentrePhotoBean> getSeedlingPhoto() {
        return seedlingPhoto;
    }

    public void setSeedlingPhoto(List<PersonalCentrePhotoBean> seedlingPhoto) {
        this.seedlingPhoto = seedlingPhoto;
    }

}
