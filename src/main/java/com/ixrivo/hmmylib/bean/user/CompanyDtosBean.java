/*
 * Flat mutable record of one company: ids, name, contact and address strings, HTML detail, several
 * int status and check fields with their time strings, and the fav and click counters. Every
 * getter returns its field as stored, and every setter overwrites it without validation or changes
 * to any other field. Unset int fields read 0 and unset strings read null.
 */
package com.ixrivo.hmmylib.bean.user;

public class CompanyDtosBean {

    private String addrCode;
    /**
     * companyId and memberId default to 0 when unset, which is indistinguishable from a real zero
     * id.
     */
    private int companyId;
    /**
     * companyStatus, companyType and companyDetailType are bare ints with no listed values, and
     * their setters accept any int.
     */
    private int companyStatus;
    private String mainBusiness;
    /**
     * photoUrl is kept as a raw string, and nothing here loads or validates it.
     */
    private String photoUrl;
    private int companyType;
    private int memberId;
    private String companyName;
    private String contactNumber;
    private String managementNature;
    private String companyAddress;
    private String companyPosition;
    private String detailHTML;
    private int companyDetailType;
    /**
     * checkRealName and checkRealNameTime are separate fields, and setting one never changes the
     * other, so callers must keep the pair in step themselves.
     */
    private int checkRealName;
    /**
     * remark is a String here, unlike the Object-typed remark in CollectListResult.DataBean, so
     * values cannot be moved between the two without conversion.
     */
    private String remark;
    private String checkRealNameTime;
    /**
     * businessLicenceTime is an unparsed string, so date comparisons need parsing by the caller.
     */
    private String businessLicenceTime;
    private String legalPerson;
    /**
     * depositStatus is an int like the other status fields. Its accessors come first in the class
     * but behave the same as the rest.
     */
    private int depositStatus;
    /**
     * checkAddressTime is kept apart from the int checkAddress, and as with the real-name pair,
     * neither setter touches the other.
     */
    private String checkAddressTime;
    private int checkAddress;
    /**
     * favCount and clickCount are replaced outright by their setters, and with no increment
     * helpers, counting up is a read-modify-write done by the caller.
     */
    private int favCount;
    private int clickCount;

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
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

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(int checkRealName) {
        this.checkRealName = checkRealName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCheckRealNameTime() {
        return checkRealNameTime;
    }

    public void setCheckRealNameTime(String checkRealNameTime) {
        this.checkRealNameTime = checkRealNameTime;
    }

    public String getManagementNature() {
        return managementNature;
    }

    public void setManagementNature(String managementNature) {
        this.managementNature = managementNature;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getBusinessLicenceTime() {
        return businessLicenceTime;
    }

    public void setBusinessLicenceTime(String businessLicenceTime) {
        this.businessLicenceTime = businessLicenceTime;
    }

    public int getCompanyDetailType() {
        return companyDetailType;
    }

    public void setCompanyDetailType(int companyDetailType) {
        this.companyDetailType = companyDetailType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCheckAddressTime() {
        return checkAddressTime;
    }

    public void setCheckAddressTime(String checkAddressTime) {
        this.checkAddressTime = checkAddressTime;
    }

    public int getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(int checkAddress) {
        this.checkAddress = checkAddress;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
