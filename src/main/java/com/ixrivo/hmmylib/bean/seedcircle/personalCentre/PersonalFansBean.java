/*
 * Holds one member's profile record as plain mutable fields, each reached only through its own
 * getter and setter, which store and return values as given with no validation, parsing or
 * copying. No field depends on another, so setters may run in any order. A new instance keeps Java
 * defaults until set: null for every reference field, 0 for every int and false for ifAttention.
 * Fields typed Object accept any value, so readers must check the runtime type before casting.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

public class PersonalFansBean {

    /**
     * Typed Object, so any value, including null, can be stored here; code reading it must test
     * its type before use.
     */
    private Object memberDtoIDs;
    /**
     * Primitive boolean, so an instance that never had it set reports false, and unset cannot be
     * told apart from a real false.
     */
    private boolean ifAttention;
    /**
     * Kept as a raw String that nothing here parses, so any date format check or comparison falls
     * to the caller.
     */
    private String createTime;
    /**
     * These int codes have no range check here, and an unset one reads 0, which cannot be told
     * apart from a real 0.
     */
    private int accountStatus;
    private int memberType;
    private int realNameStatus;
    private int syncToFundAccount;
    private int sex;
    private String registerDate;
    /**
     * Both score fields are Object rather than a number type, so arithmetic on them needs a type
     * check and a cast first.
     */
    private Object scoreTotal;
    private Object scoreCount;
    private int depositStatus;
    private Object depositTime;
    private Object authenticationTime;
    private String realName;
    private Object dateOfBirth;
    private Object idCard;
    private Object idCardFrontUrl;
    private Object idCardBackUrl;
    /**
     * Stored as a String with no format check, apart from the int memberId below; the two are set
     * independently and nothing keeps them consistent.
     */
    private String memberUuid;
    private String remark;
    private String mainCompany;
    /**
     * Primitive int, so it is never null; 0 is what an instance holds before setMemberId is
     * called.
     */
    private int memberId;
    private String nickName;
    private String photoUrl;
    private String tel;
    private String emailAddr;

    /**
     * Returns the stored reference itself, not a copy, so changes to a mutable value reached
     * through it also show up in this bean.
     */
    public Object getMemberDtoIDs() {
        return memberDtoIDs;
    }

    public void setMemberDtoIDs(Object memberDtoIDs) {
        this.memberDtoIDs = memberDtoIDs;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, so under bean naming the
     * exposed property is ifAttention.
     */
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

    public Object getAuthenticationTime() {
        return authenticationTime;
    }

    public void setAuthenticationTime(Object authenticationTime) {
        this.authenticationTime = authenticationTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Object getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Object dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Object getIdCard() {
        return idCard;
    }

    public void setIdCard(Object idCard) {
        this.idCard = idCard;
    }

    public Object getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(Object idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public Object getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(Object idCardBackUrl) {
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

    public String getMainCompany() {
        return mainCompany;
    }

    public void setMainCompany(String mainCompany) {
        this.mainCompany = mainCompany;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }
}
