/*
 * Mutable company record of twelve fields, each with a setter. All but companyId and addrCode also
 * have getters, so those two can be written but not read back through this class. Unset strings
 * stay null and companyId stays 0.
 */
package com.ixrivo.hmmylib.bean.user;

/**
 * 企业基本信息
 */
public class CompanyBaseInfo {

    /**
     * Primitive int, so it reads 0 until setCompanyId is called.
     */
    private int companyId;
    private String companyName;
    private String companyAddress;
    /**
     * Stored apart from companyAddress; setting one does not update the other.
     */
    private String addrCode;
    /**
     * Position kept as one unparsed string.
     */
    private String companyPosition;
    private String contactNumber;
    private String managementNature;
    private String mainBusiness;
    private String businessLicenceNum;
    private String legalPerson;
    /**
     * Held exactly as given; this class does no masking or validation.
     */
    private String legalPersonIdCard;
    /**
     * Holds markup as a raw string; this class neither escapes nor parses it.
     */
    private String detailHTML;

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getManagementNature() {
        return managementNature;
    }

    public void setManagementNature(String managementNature) {
        this.managementNature = managementNature;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getBusinessLicenceNum() {
        return businessLicenceNum;
    }

    public void setBusinessLicenceNum(String businessLicenceNum) {
        this.businessLicenceNum = businessLicenceNum;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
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
}
