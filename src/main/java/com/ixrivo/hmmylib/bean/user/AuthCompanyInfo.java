/*
 * Plain mutable holder for eight company fields, seven strings and one int id, whose names match
 * the keys in the sample listed above the fields. AuthCompanyInfoDto wraps an instance of it. Each
 * getter returns its field as stored and each setter overwrites it without checks on format,
 * length or emptiness.
 */
package com.ixrivo.hmmylib.bean.user;

public class AuthCompanyInfo {

    /**
     * addrCode : string
     * companyAddress : string
     * companyId : 0
     * companyPosition : string
     * contactNumber : string
     * detailHTML : string
     * mainBusiness : string
     * managementNature : string
     */

    private String addrCode;
    /**
     * The string fields start as null, not as empty strings, until their setters run, so readers
     * must handle null for any field never filled.
     */
    private String companyAddress;
    /**
     * companyId is a primitive int, so an unset id reads 0, which is also the sample value above;
     * 0 therefore cannot be told apart from a real id of 0.
     */
    private int companyId;
    private String companyPosition;
    private String contactNumber;
    /**
     * detailHTML is kept as a raw string, and nothing here escapes, trims or parses it.
     */
    private String detailHTML;
    private String mainBusiness;
    private String managementNature;

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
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

    public String getDetailHTML() {
        return detailHTML;
    }

    public void setDetailHTML(String detailHTML) {
        this.detailHTML = detailHTML;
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
}
