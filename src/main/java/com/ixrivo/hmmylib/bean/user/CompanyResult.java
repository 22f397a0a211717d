/*
 * Holds one company's detail from a company-detail response. Every value is declared directly on
 * this class, not inside a nested data object as in the other result classes in this package.
 * Fields follow the sample keys listed above them, and each getter and setter pair only reads or
 * writes its own field, with no checks, conversion or defaults beyond Java's. An int field reads 0
 * and a String field reads null when never set, so a status of 0 cannot be told apart from an
 * absent one.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 类描述：获取企业详情的结果
 */
public class CompanyResult extends BaseResult {
    /**
     * accountStatus : 0
     * checkAddress : 0
     * checkRealName : 0
     * checkRealNameTime : 2019-06-21 11:39:29
     * clickCount : 0
     * companyAddress : 85无
     * companyDetailType : 0
     * companyId : 77
     * companyName : 85无
     * companyPhotoUrl : null
     * companyPosition : 85无
     * companyType : 0
     * contactNumber :
     * createTime : 2019-06-20 10:35:17
     * detailHTML : 85无
     * favCount : 0
     * legalPerson : 85无
     * mainBusiness : 85无
     * managementNature : 85无
     * memberId : 66
     * nickName :
     * photoUrl :
     * realNameStatus : 3
     * registerDate : 1
     * remark :
     * scoreCount : 0
     * scoreTotal : 0
     * sex : 0
     * supplierName : null
     * supplierStatus : 0
     */

    private String checkRealNameTime;//申请时间
    /**
     * Plain String, null until set; no trimming or length check is applied, here or in any other
     * String field of this class.
     */
    private String companyName;
    /**
     * Status codes such as this one are raw ints. No constants or range checks exist in this
     * class, so whatever value arrives is kept and returned.
     */
    private int accountStatus;
    private int checkAddress;
    private int checkRealName;
    /**
     * Counts here are stored as given and nothing keeps them non-negative. UserInfo's count
     * getters, by contrast, clamp negatives to 0 on read.
     */
    private int clickCount;
    private String companyAddress;
    private int companyDetailType;
    private int companyId;
    /**
     * In the sample this is null while photoUrl is an empty string, so callers must handle both
     * null and empty for the URL fields.
     */
    private String companyPhotoUrl;
    private String companyPosition;
    private int companyType;
    /**
     * The sample value is empty rather than null, so showing it needs an emptiness check as well
     * as a null check.
     */
    private String contactNumber;
    /**
     * Timestamps such as this one and checkRealNameTime stay as text in the sample's yyyy-MM-dd
     * HH:mm:ss form. Nothing here parses them, so a malformed value only fails wherever it is
     * later parsed.
     */
    private String createTime;
    /**
     * Markup text kept exactly as received; getDetailHTML returns it unchanged, with no escaping.
     */
    private String detailHTML;
    private int favCount;
    private String legalPerson;
    private String mainBusiness;
    private String managementNature;
    /**
     * Like companyId, an int id, so an unset id reads as 0.
     */
    private int memberId;
    private String nickName;
    private String photoUrl;
    private int realNameStatus;
    /**
     * Declared as a String, yet the sample value is 1, so it is not guaranteed to be a parseable
     * date.
     */
    private String registerDate;
    private String remark;
    /**
     * scoreCount and scoreTotal are kept separately and nothing here derives an average from them.
     * The sample has both at 0, so any division by scoreCount needs a zero check.
     */
    private int scoreCount;
    private int scoreTotal;
    private int sex;
    /**
     * May be null while supplierStatus is 0, as in the sample, so check it before use.
     */
    private String supplierName;
    private int supplierStatus;

    /**
     * The accessors below each read or write a single field with no side effects, so setting one
     * value never changes another field.
     */
    public String getCheckRealNameTime() {
        return checkRealNameTime;
    }

    public void setCheckRealNameTime(String checkRealNameTime) {
        this.checkRealNameTime = checkRealNameTime;
    }

    public String getCompanyName() {
        return companyName;
    }



    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(int checkAddress) {
        this.checkAddress = checkAddress;
    }

    public int getCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(int checkRealName) {
        this.checkRealName = checkRealName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public int getCompanyDetailType() {
        return companyDetailType;
    }

    public void setCompanyDetailType(int companyDetailType) {
        this.companyDetailType = companyDetailType;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailHTML() {
        return detailHTML;
    }

    public void setDetailHTML(String detailHTML) {
        this.detailHTML = detailHTML;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getManagementNature() {
        return managementNature;
    }

    public void setManagementNature(String managementNature) {
        this.managementNature = managementNature;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public int getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(int scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getSupplierStatus() {
        return supplierStatus;
    }

    public void setSupplierStatus(int supplierStatus) {
        this.supplierStatus = supplierStatus;
    }
}
