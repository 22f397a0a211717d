/*
 * Flat mutable record of eighteen company fields, including legal-person, licence and picture
 * strings, that CompanyAuthDto wraps. Its names match the sample keys above. Each getter returns
 * its field as stored, and each setter overwrites it with no checks on format or emptiness.
 */
package com.ixrivo.hmmylib.bean.user;

public class CompanyInfoDto {

    /**
     * addrCode : string
     * companyId : 0
     * companyName : string
     * memberId : 0
     * managementNature : string
     * contactNumber : string
     * companyPosition : string
     * companyAddress : string
     * mainBusiness : string
     * legalPerson : string
     * businessLicenceNum : string
     * legalPersonIdCard : string
     * detailHTML : string
     * businessLicencePhotoUrl : string
     * legalPersonIdCardFront : string
     * legalPersonIdCardBack : string
     * authorizationPhotoUrl : string
     * ifAuthorization : 0
     */

    private String addrCode;
    /**
     * companyId and memberId are primitive ints, so an unset id reads 0, the value shown in the
     * sample, and 0 cannot be told apart from a real zero id.
     */
    private int companyId;
    /**
     * The string fields are null until set, not empty, so readers must handle null for any field
     * that was never filled.
     */
    private String companyName;
    private int memberId;
    private String managementNature;
    private String contactNumber;
    private String companyPosition;
    private String companyAddress;
    private String mainBusiness;
    /**
     * legalPerson, businessLicenceNum and legalPersonIdCard are plain strings, and no setter
     * checks their format or length.
     */
    private String legalPerson;
    private String businessLicenceNum;
    private String legalPersonIdCard;
    /**
     * detailHTML is kept as a raw string, and nothing here escapes or parses it.
     */
    private String detailHTML;
    /**
     * businessLicencePhotoUrl, the two legalPersonIdCard side fields and authorizationPhotoUrl are
     * stored exactly as given, and nothing here loads or validates them.
     */
    private String businessLicencePhotoUrl;
    private String legalPersonIdCardFront;
    private String legalPersonIdCardBack;
    private String authorizationPhotoUrl;
    /**
     * ifAuthorization is an int, not a boolean, so any int is stored, and nothing ties its value
     * to whether authorizationPhotoUrl is set.
     */
    private int ifAuthorization;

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getManagementNature() {
        return managementNature;
    }

    public void setManagementNature(String managementNature) {
        this.managementNature = managementNature;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getBusinessLicenceNum() {
        return businessLicenceNum;
    }

    public void setBusinessLicenceNum(String businessLicenceNum) {
        this.businessLicenceNum = businessLicenceNum;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public String getDetailHTML() {
        return detailHTML;
    }

    public void setDetailHTML(String detailHTML) {
        this.detailHTML = detailHTML;
    }

    public String getBusinessLicencePhotoUrl() {
        return businessLicencePhotoUrl;
    }

    public void setBusinessLicencePhotoUrl(String businessLicencePhotoUrl) {
        this.businessLicencePhotoUrl = businessLicencePhotoUrl;
    }

    public String getLegalPersonIdCardFront() {
        return legalPersonIdCardFront;
    }

    public void setLegalPersonIdCardFront(String legalPersonIdCardFront) {
        this.legalPersonIdCardFront = legalPersonIdCardFront;
    }

    public String getLegalPersonIdCardBack() {
        return legalPersonIdCardBack;
    }

    public void setLegalPersonIdCardBack(String legalPersonIdCardBack) {
        this.legalPersonIdCardBack = legalPersonIdCardBack;
    }

    public String getAuthorizationPhotoUrl() {
        return authorizationPhotoUrl;
    }

    public void setAuthorizationPhotoUrl(String authorizationPhotoUrl) {
        this.authorizationPhotoUrl = authorizationPhotoUrl;
    }

    /**
     * Returns 0 when the field was never set, the same value as in the sample, so an unset field
     * looks like an explicit 0.
     */
    public int getIfAuthorization() {
        return ifAuthorization;
    }

    public void setIfAuthorization(int ifAuthorization) {
        this.ifAuthorization = ifAuthorization;
    }
}
