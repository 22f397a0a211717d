/*
 * Models one company's full detail as carried in a response's data object. This outer result only
 * holds and exposes a nested DataBean, and DataBean holds the company fields. Those fields include
 * licence, legal-person, deposit and bank entries that CompanyResult lacks, each behind a plain
 * getter and setter with no validation. Keys whose sample value was null are typed Object, so
 * their real type is only known at runtime and must be checked before a cast.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

//获取企业详细
public class QueryCompanyInfoResult  extends BaseResult {


    /**
     * data : {"addrCode":null,"amtTotal":0,"authorizationPhotoUrl":"授权证明资料照片地址","bankName":null,"bankOfAccount":null,"bankOfRealName":null,"businessLicenceNum":"营业执照编号","businessLicencePhotoUrl":"营业执照照片","businessLicenceTime":"1","checkAddress":1,"checkAddressTime":null,"checkRealName":1,"checkRealNameTime":"2","clickCount":0,"companyAddress":"公司详细地址","companyDetailType":1,"companyId":10,"companyName":"公司名称","companyPosition":"公司归属地省市区","companyStatus":3,"companyType":1,"contactNumber":"公司联系方式","depositStatus":2,"depositTime":"2","detailHTML":"爱玩球","favCount":0,"ifAuthorization":1,"legalPerson":"19新法定代表人","legalPersonIdCard":"法人身份证号码","legalPersonIdCardBack":"法人身份证反面照片地址","legalPersonIdCardFront":"法人身份证正面照片地址","mainBusiness":"主营业务","managementNature":"企业性质(中文)","memberId":12,"photoUrl":null,"remark":"后台备注"}
     * code : 200
     * msg : 操作成功
     */

    private DataBean data;

    /**
     * Returns the DataBean exactly as set; it is null until setData is called, so check it before
     * reading any company field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field name matches one key of the sample data object above. The accessor methods are
     * not in field order, so look them up by name.
     */
    public static class DataBean {
        /**
         * addrCode : null
         * amtTotal : 0
         * authorizationPhotoUrl : 授权证明资料照片地址
         * bankName : null
         * bankOfAccount : null
         * bankOfRealName : null
         * businessLicenceNum : 营业执照编号
         * businessLicencePhotoUrl : 营业执照照片
         * businessLicenceTime : 1
         * checkAddress : 1
         * checkAddressTime : null
         * checkRealName : 1
         * checkRealNameTime : 2
         * clickCount : 0
         * companyAddress : 公司详细地址
         * companyDetailType : 1
         * companyId : 10
         * companyName : 公司名称
         * companyPosition : 公司归属地省市区
         * companyStatus : 3
         * companyType : 1
         * contactNumber : 公司联系方式
         * depositStatus : 2
         * depositTime : 2
         * detailHTML : 爱玩球
         * favCount : 0
         * ifAuthorization : 1
         * legalPerson : 19新法定代表人
         * legalPersonIdCard : 法人身份证号码
         * legalPersonIdCardBack : 法人身份证反面照片地址
         * legalPersonIdCardFront : 法人身份证正面照片地址
         * mainBusiness : 主营业务
         * managementNature : 企业性质(中文)
         * memberId : 12
         * photoUrl : null
         * remark : 后台备注
         */

        private Object addrCode;
        /**
         * Stored as an int, so a fractional amount cannot be held here; the sample value is 0.
         */
        private int amtTotal;
        /**
         * Photo fields, such as this one and the licence and ID-card photo fields, are plain
         * Strings returned as stored, with no check that they form a URL.
         */
        private String authorizationPhotoUrl;
        /**
         * bankName, bankOfAccount and bankOfRealName are typed Object because their sample values
         * were null. A caller must check the runtime type before casting, since a non-null value
         * need not be a String.
         */
        private Object bankName;
        private Object bankOfAccount;
        private Object bankOfRealName;
        private String businessLicenceNum;
        private String businessLicencePhotoUrl;
        /**
         * Kept as text and never parsed. The sample value is 1, so it need not be a date; the same
         * holds for checkRealNameTime and depositTime, whose sample is 2.
         */
        private String businessLicenceTime;
        /**
         * checkAddress and checkRealName are raw int flags; both are 1 in the sample, and nothing
         * here limits them to any set of values.
         */
        private int checkAddress;
        /**
         * Typed Object, unlike the String checkRealNameTime, because its sample value was null;
         * getCheckAddressTime hands it back uncast.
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
        /**
         * A raw int with sample value 3; this class defines none of its codes, so any comparison
         * relies on values agreed elsewhere.
         */
        private int companyStatus;
        private int companyType;
        private String contactNumber;
        /**
         * A raw int with sample value 2. UserInfo also has a depositStatus, but UserInfo.copy
         * fills that from another UserInfo, not from this bean.
         */
        private int depositStatus;
        private String depositTime;
        /**
         * Markup text kept as received and returned unchanged by getDetailHTML, with no escaping.
         */
        private String detailHTML;
        private int favCount;
        /**
         * An int flag rather than a boolean (sample 1), so test it by value instead of treating
         * any non-zero as true by assumption.
         */
        private int ifAuthorization;
        private String legalPerson;
        /**
         * The legal-person identity fields are plain Strings with no masking; their getters return
         * them exactly as stored.
         */
        private String legalPersonIdCard;
        private String legalPersonIdCardBack;
        private String legalPersonIdCardFront;
        private String mainBusiness;
        private String managementNature;
        private int memberId;
        /**
         * Typed Object here, while CompanyResult types its photoUrl as String, so values from the
         * two classes are not interchangeable without a cast or conversion.
         */
        private Object photoUrl;
        private String remark;

        /**
         * Accessors come in get/set pairs, one pair per field, with no validation, copying or side
         * effects; their order differs from the field order above.
         */
        public int getAmtTotal() {
            return amtTotal;
        }

        public void setAmtTotal(int amtTotal) {
            this.amtTotal = amtTotal;
        }

        public String getManagementNature() {
            return managementNature;
        }

        public void setManagementNature(String managementNature) {
            this.managementNature = managementNature;
        }

        /**
         * Returns the raw Object. A null sample fixed no type, so check the type before casting.
         */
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

        public int getCompanyStatus() {
            return companyStatus;
        }

        public void setCompanyStatus(int companyStatus) {
            this.companyStatus = companyStatus;
        }

        public int getCheckRealName() {
            return checkRealName;
        }

        public void setCheckRealName(int checkRealName) {
            this.checkRealName = checkRealName;
        }

        public int getCompanyType() {
            return companyType;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public int getCheckAddress() {
            return checkAddress;
        }

        public void setCheckAddress(int checkAddress) {
            this.checkAddress = checkAddress;
        }

        public int getCompanyDetailType() {
            return companyDetailType;
        }

        public void setCompanyDetailType(int companyDetailType) {
            this.companyDetailType = companyDetailType;
        }

        public int getIfAuthorization() {
            return ifAuthorization;
        }

        public void setIfAuthorization(int ifAuthorization) {
            this.ifAuthorization = ifAuthorization;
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

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getCheckRealNameTime() {
            return checkRealNameTime;
        }

        public void setCheckRealNameTime(String checkRealNameTime) {
            this.checkRealNameTime = checkRealNameTime;
        }

        public String getBusinessLicenceTime() {
            return businessLicenceTime;
        }

        public void setBusinessLicenceTime(String businessLicenceTime) {
            this.businessLicenceTime = businessLicenceTime;
        }

        /**
         * Returns the raw Object for addrCode; its type is decided only by what was stored.
         */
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        /**
         * Returns Object rather than String, so string use requires a type check and a cast or a
         * toString call.
         */
        public Object getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(Object photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getDepositStatus() {
            return depositStatus;
        }

        public void setDepositStatus(int depositStatus) {
            this.depositStatus = depositStatus;
        }

        public String getDepositTime() {
            return depositTime;
        }

        public void setDepositTime(String depositTime) {
            this.depositTime = depositTime;
        }

        public String getBusinessLicenceNum() {
            return businessLicenceNum;
        }

        public void setBusinessLicenceNum(String businessLicenceNum) {
            this.businessLicenceNum = businessLicenceNum;
        }

        public String getBusinessLicencePhotoUrl() {
            return businessLicencePhotoUrl;
        }

        public void setBusinessLicencePhotoUrl(String businessLicencePhotoUrl) {
            this.businessLicencePhotoUrl = businessLicencePhotoUrl;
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
         * The bank accessors take and return Object, so a setter accepts any type without
         * complaint.
         */
        public Object getBankName() {
            return bankName;
        }

        public void setBankName(Object bankName) {
            this.bankName = bankName;
        }

        public Object getBankOfRealName() {
            return bankOfRealName;
        }

        public void setBankOfRealName(Object bankOfRealName) {
            this.bankOfRealName = bankOfRealName;
        }

        public Object getBankOfAccount() {
            return bankOfAccount;
        }

        public void setBankOfAccount(Object bankOfAccount) {
            this.bankOfAccount = bankOfAccount;
        }
    }


}
