/*
 * Carries a record of company, bank, licence, verification and counter fields plus a list of
 * nested MiaoMuBean entries, each read and written through a plain getter and setter pair. No
 * method computes, checks or converts anything, so every read returns exactly the value last set,
 * or the Java default if it was never set: null for references, 0 for int, 0.0 for double.
 * Instances share no state, and the setters can be called in any order. A ShopBean reaches its
 * entries only through the miaoMu list, and each entry carries its own fields independently of the
 * enclosing object.
 */
package com.ixrivo.hmmylib.bean.home;

import java.util.List;

public class ShopBean {
    /**
     * addrCode is a String here, while MiaoMuBean and OrderRecordBean declare a field of the same
     * name as Object, so moving a value between them needs an explicit cast or conversion.
     */
    private String addrCode;
    /**
     * Fields typed Object, such as this one and the licence, ID card and authorization fields
     * below, accept a value of any type, so code that reads them must check for null and for the
     * runtime type before casting.
     */
    private Object authorizationPhotoUrl;
    private String bankName;
    private String bankOfAccount;
    private String bankOfRealName;
    private Object businessLicenceNum;
    private Object businessLicencePhotoUrl;
    private String businessLicenceTime;
    /**
     * The class does not tie checkAddress to checkAddressTime, or checkRealName to
     * checkRealNameTime; either one of a pair can be set while the other stays 0 or null.
     */
    private int checkAddress;
    private String checkAddressTime;
    private int checkRealName;
    private String checkRealNameTime;
    /**
     * Both counters default to 0, so an unset count cannot be told apart from a real zero. The
     * setters accept any int, including negative values, up to 2147483647.
     */
    private int clickCount;
    private String companyAddress;
    /**
     * These type and status codes are bare ints with no constants or range checks in this class,
     * so any int value is stored as given.
     */
    private int companyDetailType;
    /**
     * This companyId is separate from the companyId on each MiaoMuBean, and nothing here keeps the
     * two equal.
     */
    private int companyId;
    private String companyName;
    private String companyPosition;
    private int companyStatus;
    private int companyType;
    private String contactNumber;
    /**
     * detailHTML is kept as an opaque String; nothing in this class parses, escapes or checks its
     * content.
     */
    private String detailHTML;
    private int favCount;
    /**
     * ifAuthorization is Object here but int on OrderRecordBean, so the two classes cannot share
     * this value without a conversion.
     */
    private Object ifAuthorization;
    private String legalPerson;
    private Object legalPersonIdCard;
    private Object legalPersonIdCardBack;
    private Object legalPersonIdCardFront;
    private String mainBusiness;
    private String managementNature;
    private int memberId;
    /**
     * memberPhotoUrl and photoUrl are independent fields; setting one leaves the other unchanged.
     */
    private String memberPhotoUrl;
    private String photoUrl;
    private String remark;
    /**
     * miaoMu is null until setMiaoMu is called; an empty list and a null list are different states
     * that callers must handle separately.
     */
    private List<MiaoMuBean> miaoMu;

    public String getMemberPhotoUrl() {
        return memberPhotoUrl;
    }

    public void setMemberPhotoUrl(String memberPhotoUrl) {
        this.memberPhotoUrl = memberPhotoUrl;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getDetailHTML() {
        return detailHTML;
    }

    public void setDetailHTML(String detailHTML) {
        this.detailHTML = detailHTML;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getCompanyDetailType() {
        return companyDetailType;
    }

    public void setCompanyDetailType(int companyDetailType) {
        this.companyDetailType = companyDetailType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Each Object-typed getter returns the raw stored reference, so a caller expecting text has to
     * cast or call toString itself, after a null check.
     */
    public Object getLegalPersonIdCardBack() {
        return legalPersonIdCardBack;
    }

    public void setLegalPersonIdCardBack(Object legalPersonIdCardBack) {
        this.legalPersonIdCardBack = legalPersonIdCardBack;
    }

    public int getCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(int checkRealName) {
        this.checkRealName = checkRealName;
    }

    public Object getBusinessLicencePhotoUrl() {
        return businessLicencePhotoUrl;
    }

    public void setBusinessLicencePhotoUrl(Object businessLicencePhotoUrl) {
        this.businessLicencePhotoUrl = businessLicencePhotoUrl;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Object getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(Object legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getBankOfRealName() {
        return bankOfRealName;
    }

    public void setBankOfRealName(String bankOfRealName) {
        this.bankOfRealName = bankOfRealName;
    }

    public Object getLegalPersonIdCardFront() {
        return legalPersonIdCardFront;
    }

    public void setLegalPersonIdCardFront(Object legalPersonIdCardFront) {
        this.legalPersonIdCardFront = legalPersonIdCardFront;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getBankOfAccount() {
        return bankOfAccount;
    }

    public void setBankOfAccount(String bankOfAccount) {
        this.bankOfAccount = bankOfAccount;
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

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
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

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public Object getIfAuthorization() {
        return ifAuthorization;
    }

    public void setIfAuthorization(Object ifAuthorization) {
        this.ifAuthorization = ifAuthorization;
    }

    public Object getBusinessLicenceNum() {
        return businessLicenceNum;
    }

    public void setBusinessLicenceNum(Object businessLicenceNum) {
        this.businessLicenceNum = businessLicenceNum;
    }

    public String getBusinessLicenceTime() {
        return businessLicenceTime;
    }

    public void setBusinessLicenceTime(String businessLicenceTime) {
        this.businessLicenceTime = businessLicenceTime;
    }

    public Object getAuthorizationPhotoUrl() {
        return authorizationPhotoUrl;
    }

    public void setAuthorizationPhotoUrl(Object authorizationPhotoUrl) {
        this.authorizationPhotoUrl = authorizationPhotoUrl;
    }

    /**
     * Returns the same list instance the setter received, not a copy, so adding or removing
     * entries through the returned list changes this bean's contents directly.
     */
    public List<MiaoMuBean> getMiaoMu() {
        return miaoMu;
    }

    /**
     * Keeps the caller's reference as given, so later changes the caller makes to that list show
     * up here. Passing null clears the entries.
     */
    public void setMiaoMu(List<MiaoMuBean> miaoMu) {
        this.miaoMu = miaoMu;
    }

    /**
     * Being a static nested class, MiaoMuBean can be created without a ShopBean instance and holds
     * no reference back to one. Its fields follow the same rule as the outer class: stored and
     * returned unchanged.
     */
    public static class MiaoMuBean {
        /**
         * addrCode is Object here, unlike the String field of the same name on ShopBean.
         */
        private Object addrCode;
        private String breedAnotherNames;
        /**
         * breedEnName is Object while breedName and breedAnotherNames are Strings, so reading it
         * as text needs a cast or toString.
         */
        private Object breedEnName;
        private String breedName;
        private int companyId;
        private String photoUrl;
        /**
         * seedlingId defaults to 0 when never set, so a 0 here may mean the id was never filled
         * in.
         */
        private int seedlingId;
        private String seedlingPosition;
        private String unitName;
        /**
         * unitPrice is a binary double, so decimal amounts are not exact. For example, adding 0.1
         * three times gives 0.30000000000000004, not 0.3, and totals built from this field carry
         * such rounding.
         */
        private double unitPrice;
        /**
         * Nothing in this class links unitPriceType to unitPrice or unitName; the class stores all
         * three independently, and unitPriceType reads 0 when unset.
         */
        private int unitPriceType;

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public Object getAddrCode() {
            return addrCode;
        }

        public void setAddrCode(Object addrCode) {
            this.addrCode = addrCode;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getUnitPriceType() {
            return unitPriceType;
        }

        public void setUnitPriceType(int unitPriceType) {
            this.unitPriceType = unitPriceType;
        }

        public int getSeedlingId() {
            return seedlingId;
        }

        public void setSeedlingId(int seedlingId) {
            this.seedlingId = seedlingId;
        }

        public String getSeedlingPosition() {
            return seedlingPosition;
        }

        public void setSeedlingPosition(String seedlingPosition) {
            this.seedlingPosition = seedlingPosition;
        }

        public String getBreedAnotherNames() {
            return breedAnotherNames;
        }

        public void setBreedAnotherNames(String breedAnotherNames) {
            this.breedAnotherNames = breedAnotherNames;
        }

        public Object getBreedEnName() {
            return breedEnName;
        }

        public void setBreedEnName(Object breedEnName) {
            this.breedEnName = breedEnName;
        }

    }
}
