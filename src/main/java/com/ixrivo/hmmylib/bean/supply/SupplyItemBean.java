/*
 * Holds one supply listing as plain data: ids, seller and photo links, location text, breed, price
 * with its unit, contact details, and a list of nested flag objects. Every field is private and
 * reached through a getter, and most fields also have a setter. No method computes, checks or
 * converts anything, so each getter returns exactly what was last stored, or the field default
 * (null, 0 or 0.0) if nothing was. Values such as distance and the time fields are Strings and are
 * returned as given, unparsed.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

public class SupplyItemBean {

    private String phoneNumber;
    
    private String operatorend;
    
    private int modificationend;
    
    
    private String auditingReason;
    
    private String addrCode;
    private int clickCount;
    private int memberId;
    private String memberPhotoUrl;
    private String distance;
    private String companyPhotoUrl;
    private String refurbishTime;
    private String seedlingPosition;
    private String seedlingAddr;
    /**
     * Stored as an int, so an unset listing reads 0 here, the same as an explicit 0.
     */
    private int seedlingId;
    private String breedName;
    /**
     * Kept as a double, so a price such as 0.1 is stored as the nearest binary value; the text in
     * unitName is separate and is not combined with it here.
     */
    private double price;
    private String unitName;
    private String address;
    private String gapDate;
    private String photoUrl;
    private String legalPersonIdCard;
    private String contactNumber;
    /**
     * Held by reference: setIco stores the caller's list and getIco returns that same list, so
     * changes made through either are seen by both; null until set.
     */
    private List<IcoBean> ico;

	public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOperatorend() {
        return operatorend;
    }

    public void setOperatorend(String operatorend) {
        this.operatorend = operatorend;
    }

    public int getModificationend() {
        return modificationend;
    }

    public void setModificationend(int modificationend) {
        this.modificationend = modificationend;
    }

    public String getAuditingReason() {
        return auditingReason;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberPhotoUrl() {
        return memberPhotoUrl;
    }

    public void setMemberPhotoUrl(String memberPhotoUrl) {
        this.memberPhotoUrl = memberPhotoUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public void setCompanyPhotoUrl(String companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public String getRefurbishTime() {
        return refurbishTime;
    }

    public void setRefurbishTime(String refurbishTime) {
        this.refurbishTime = refurbishTime;
    }

    public String getSeedlingPosition() {
        return seedlingPosition;
    }

    public void setSeedlingPosition(String seedlingPosition) {
        this.seedlingPosition = seedlingPosition;
    }

    public String getSeedlingAddr() {
        return seedlingAddr;
    }

    public void setSeedlingAddr(String seedlingAddr) {
        this.seedlingAddr = seedlingAddr;
    }

    public int getSeedlingId() {
        return seedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        this.seedlingId = seedlingId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGapDate() {
        return gapDate;
    }

    public void setGapDate(String gapDate) {
        this.gapDate = gapDate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public List<IcoBean> getIco() {
        return ico;
    }

    public void setIco(List<IcoBean> ico) {
        this.ico = ico;
    }

    /**
     * Static nested type, so it needs no SupplyItemBean instance. Its two flags pair by name with
     * contactNumber and legalPersonIdCard in the outer class, but nothing here links them; each is
     * set on its own and defaults to false.
     */
    public static class IcoBean {

        private boolean isExistContactNumber;
        private boolean isExistLegalPersonIdCard;

        /**
         * Under JavaBeans naming, a boolean getter named isIsExistContactNumber gives the property
         * isExistContactNumber, which matches the field name; renaming the getter to
         * isExistContactNumber would change the property name to existContactNumber.
         */
        public boolean isIsExistContactNumber() {
            return isExistContactNumber;
        }

        public void setIsExistContactNumber(boolean isExistContactNumber) {
            this.isExistContactNumber = isExistContactNumber;
        }

        public boolean isIsExistLegalPersonIdCard() {
            return isExistLegalPersonIdCard;
        }

        public void setIsExistLegalPersonIdCard(boolean isExistLegalPersonIdCard) {
            this.isExistLegalPersonIdCard = isExistLegalPersonIdCard;
        }
    }
}
