/*
 * Carries one record made of three order-id strings, order fields (id, type, status, total,
 * creation and deposit times), and the same company field names found on ShopBean. Each member is
 * a plain field behind a getter and setter, with no validation or derived value, so a read returns
 * the last value set or the Java default. Several of the shared field names have a different type
 * here than on ShopBean, so values cannot be assigned between the two classes without conversion.
 * OrderRecordResult carries lists of these records.
 */
package com.ixrivo.hmmylib.bean.pay;

public class OrderRecordBean {
    /**
     * The three order ids are independent Strings, each null until set; no check ties one to
     * another.
     */
    private String buyDepositOrderId;
    private String exitDepositOrderId;
    private String exitCashOrderId;

    public String getBuyDepositOrderId() {
        return buyDepositOrderId;
    }

    public void setBuyDepositOrderId(String buyDepositOrderId) {
        this.buyDepositOrderId = buyDepositOrderId;
    }

    public String getExitDepositOrderId() {
        return exitDepositOrderId;
    }

    public void setExitDepositOrderId(String exitDepositOrderId) {
        this.exitDepositOrderId = exitDepositOrderId;
    }

    public String getExitCashOrderId() {
        return exitCashOrderId;
    }

    public void setExitCashOrderId(String exitCashOrderId) {
        this.exitCashOrderId = exitCashOrderId;
    }

    /**
     * addrCode is Object here but String on ShopBean.
     */
    private Object addrCode;
    private String authorizationPhotoUrl;
    /**
     * The three bank fields are Object here but String on ShopBean, so reading them as text needs
     * a null check and then a cast or toString.
     */
    private Object bankName;
    private Object bankOfAccount;
    private Object bankOfRealName;
    /**
     * The type split is the reverse of ShopBean's: here businessLicenceNum, the licence photo and
     * the ID card fields are Strings, while ShopBean declares them as Object.
     */
    private String businessLicenceNum;
    private String businessLicencePhotoUrl;
    private String businessLicenceTime;
    private int checkAddress;
    /**
     * checkAddressTime is Object while checkRealNameTime is a String, so code that formats both
     * times cannot treat them alike.
     */
    private Object checkAddressTime;
    private int checkRealName;
    private String checkRealNameTime;
    private int clickCount;
    private String companyAddress;
    private int companyDetailType;
    private int companyId;
    private String companyName;
    private String companyPosition;
    private int companyStatus;
    private int companyType;
    private String contactNumber;
    /**
     * createTime is stored as raw text. Comparing two values with String.compareTo orders them by
     * character, so "9:00" sorts after "10:00".
     */
    private String createTime;
    private String detailHTML;
    private int favCount;
    /**
     * ifAuthorization is int here, reading 0 when unset, but Object on ShopBean.
     */
    private int ifAuthorization;
    private String legalPerson;
    private String legalPersonIdCard;
    private String legalPersonIdCardBack;
    private String legalPersonIdCardFront;
    private String mainBusiness;
    private String managementNature;
    private int memberId;
    private String orderId;
    /**
     * photoUrl is Object here but String on ShopBean.
     */
    private Object photoUrl;
    private Object remark;
    /**
     * status and depositStatus are separate ints that both default to 0; the class never updates
     * one when the other changes.
     */
    private int status;
    /**
     * amtTotal is an int, so it holds only whole numbers up to 2147483647. Moving a double such as
     * MiaoMuBean's unitPrice into it needs an explicit cast, which drops the fraction (2.9 becomes
     * 2).
     */
    private int amtTotal;
    //订单类型
    private String orderType;

    /**
     * depositTime is a String, while exitDepositTime and exitCashTime are Object, so only
     * depositTime can be read as text without a cast.
     */
    private String depositTime;
    private Object exitDepositTime;
    private Object exitCashTime;

    private int depositStatus;

    /**
     * Returns the stored int as is, with no unit or scale conversion.
     */
    public int getAmtTotal() {
        return amtTotal;
    }

    public void setAmtTotal(int amtTotal) {
        this.amtTotal = amtTotal;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDepositTime() {
        return depositTime;
    }

    public void setDepositTime(String depositTime) {
        this.depositTime = depositTime;
    }

    public Object getExitDepositTime() {
        return exitDepositTime;
    }

    public void setExitDepositTime(Object exitDepositTime) {
        this.exitDepositTime = exitDepositTime;
    }

    public Object getExitCashTime() {
        return exitCashTime;
    }

    public void setExitCashTime(Object exitCashTime) {
        this.exitCashTime = exitCashTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(int checkRealName) {
        this.checkRealName = checkRealName;
    }

    public String getCheckRealNameTime() {
        return checkRealNameTime;
    }

    public void setCheckRealNameTime(String checkRealNameTime) {
        this.checkRealNameTime = checkRealNameTime;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getCompanyDetailType() {
        return companyDetailType;
    }

    public void setCompanyDetailType(int companyDetailType) {
        this.companyDetailType = companyDetailType;
    }

    public int getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(int checkAddress) {
        this.checkAddress = checkAddress;
    }

    public int getIfAuthorization() {
        return ifAuthorization;
    }

    public void setIfAuthorization(int ifAuthorization) {
        this.ifAuthorization = ifAuthorization;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getBusinessLicenceTime() {
        return businessLicenceTime;
    }

    public void setBusinessLicenceTime(String businessLicenceTime) {
        this.businessLicenceTime = businessLicenceTime;
    }

    public Object getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(Object addrCode) {
        this.addrCode = addrCode;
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

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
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

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public Object getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(Object photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getBusinessLicencePhotoUrl() {
        return businessLicencePhotoUrl;
    }

    public void setBusinessLicencePhotoUrl(String businessLicencePhotoUrl) {
        this.businessLicencePhotoUrl = businessLicencePhotoUrl;
    }

    public Object getBankOfAccount() {
        return bankOfAccount;
    }

    public void setBankOfAccount(Object bankOfAccount) {
        this.bankOfAccount = bankOfAccount;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public String getLegalPersonIdCardFront() {
        return legalPersonIdCardFront;
    }

    public void setLegalPersonIdCardFront(String legalPersonIdCardFront) {
        this.legalPersonIdCardFront = legalPersonIdCardFront;
    }

    public String getAuthorizationPhotoUrl() {
        return authorizationPhotoUrl;
    }

    public void setAuthorizationPhotoUrl(String authorizationPhotoUrl) {
        this.authorizationPhotoUrl = authorizationPhotoUrl;
    }

    public String getLegalPersonIdCardBack() {
        return legalPersonIdCardBack;
    }

    public void setLegalPersonIdCardBack(String legalPersonIdCardBack) {
        this.legalPersonIdCardBack = legalPersonIdCardBack;
    }

    public Object getBankOfRealName() {
        return bankOfRealName;
    }

    public void setBankOfRealName(Object bankOfRealName) {
        this.bankOfRealName = bankOfRealName;
    }

    public Object getBankName() {
        return bankName;
    }

    public void setBankName(Object bankName) {
        this.bankName = bankName;
    }

    public String getBusinessLicenceNum() {
        return businessLicenceNum;
    }

    public void setBusinessLicenceNum(String businessLicenceNum) {
        this.businessLicenceNum = businessLicenceNum;
    }

    public String getManagementNature() {
        return managementNature;
    }

    public void setManagementNature(String managementNature) {
        this.managementNature = managementNature;
    }

    public Object getCheckAddressTime() {
        return checkAddressTime;
    }

    public void setCheckAddressTime(Object checkAddressTime) {
        this.checkAddressTime = checkAddressTime;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }
}
