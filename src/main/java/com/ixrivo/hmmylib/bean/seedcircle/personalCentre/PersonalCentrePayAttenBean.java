/*
 * Holds one member's account record: status codes, identity details, contact fields, registration
 * and authentication times, and an ifAttention flag. Every field has a plain getter and setter
 * with no validation, and int fields read 0 while the rest read null or false until assigned.
 * Several fields are typed Object, so readers must check the runtime type before using them.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

public class PersonalCentrePayAttenBean {
    /**
     * accountStatus, memberType, realNameStatus, syncToFundAccount, sex and depositStatus are int
     * codes with no range checks here, so any int is stored and returned unchanged.
     */
    private int accountStatus;
    private int memberType;
    private int realNameStatus;
    private int syncToFundAccount;
    private int sex;
    /**
     * registerDate, authenticationTime, dateOfBirth and createTime are Strings with no parsing, so
     * their format is whatever was assigned.
     */
    private String registerDate;
    /**
     * memberDtoIDs, scoreTotal, scoreCount, depositTime, mainCompany and emailAddr are declared
     * Object; with no narrower type a caller must inspect the value before casting, and a failed
     * cast surfaces only at the caller.
     */
    private Object memberDtoIDs;
    private Object scoreTotal;
    private Object scoreCount;
    private int depositStatus;
    private Object depositTime;
    private String authenticationTime;
    private String realName;
    private String dateOfBirth;
    /**
     * idCard, idCardFrontUrl and idCardBackUrl are plain Strings stored as given, with no format
     * check.
     */
    private String idCard;
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String memberUuid;
    private String remark;
    private Object mainCompany;
    private int memberId;
    private String nickName;
    private String photoUrl;
    /**
     * tel is a String here, whereas the tel field in PersonalCentreDataResult is an Object, so
     * code copying one into the other needs a conversion.
     */
    private String tel;
    private Object emailAddr;
    /**
     * A new instance reports false from isIfAttention until setIfAttention(true) is called, so a
     * false value cannot be told apart from one that was never set.
     */
    private boolean ifAttention;
    private String createTime;

    public Object getMemberDtoIDs() {
        return memberDtoIDs;
    }

    public void setMemberDtoIDs(Object memberDtoIDs) {
        this.memberDtoIDs = memberDtoIDs;
    }

    public boolean isIfAttention() {
        return ifAttention;
    }

    public void setIfAttention(boolean ifAttention) {
        this.ifAttention = ifAttention;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getSyncToFundAccount() {
        return syncToFundAccount;
    }

    public void setSyncToFundAccount(int syncToFundAccount) {
        this.syncToFundAccount = syncToFundAccount;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public Object getScoreTotal() {
        return scoreTotal;
    }

    public void setScoreTotal(Object scoreTotal) {
        this.scoreTotal = scoreTotal;
    }

    public Object getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(Object scoreCount) {
        this.scoreCount = scoreCount;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public Object getDepositTime() {
        return depositTime;
    }

    public void setDepositTime(Object depositTime) {
        this.depositTime = depositTime;
    }

    public String getAuthenticationTime() {
        return authenticationTime;
    }

    public void setAuthenticationTime(String authenticationTime) {
        this.authenticationTime = authenticationTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getMainCompany() {
        return mainCompany;
    }

    public void setMainCompany(Object mainCompany) {
        this.mainCompany = mainCompany;
    }

    /**
     * Returns the int field boxed as an Integer; because memberId is primitive the result is never
     * null (an unset instance returns 0), so unboxing it cannot throw.
     */
    public Integer getMemberId() {
        return memberId;
    }

    /**
     * The setter takes a primitive int, so passing a null Integer here throws on unboxing before
     * the field is touched.
     */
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Object getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(Object emailAddr) {
        this.emailAddr = emailAddr;
    }
}
