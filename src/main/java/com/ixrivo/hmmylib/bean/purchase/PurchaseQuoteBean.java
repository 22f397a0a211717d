/*
 * Holds one supplier quote against a purchase detail: who quoted (member, supplier), what was
 * quoted (breed, unit, stock, count), at what unit price and status, and a nested list of quote
 * images. Every field is private with a plain getter and setter, and there is no validation and no
 * derived value, so a bean carries exactly what was last set. Several loosely typed fields are
 * declared as Object. The image list is stored and returned by reference, so callers share it with
 * the bean.
 */
package com.ixrivo.hmmylib.bean.purchase;

import java.util.List;

public class PurchaseQuoteBean {
    /**
     * Declared apart from the other fields, with its accessors placed ahead of them; like every
     * String field here, it reads null until set.
     */
    private String memberPhone;

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    /**
     * The int, double and boolean fields read 0, 0.0 or false when never set, so an unset memberId
     * cannot be told apart from an explicit 0.
     */
    private int memberId;
    private int quoteStatus;
    private String nurseryAddr;
    private String nurseryPosition;
    /**
     * Typed Object, like purchaseTitle, companyId, seedlingTrait, quoteNote, quoteStatusNote and
     * unitPriceRange below, so it accepts any value and callers must check its runtime type before
     * casting.
     */
    private Object addrCode;
    private int supplierId;
    private String supplierName;
    private int breedId;
    private String breedName;
    private String unitName;
    /**
     * Kept as text; no date parsing or format check is done here.
     */
    private String quoteTime;
    private int quoteCount;
    /**
     * A String id, while purchaseId and purchaseDetailId are ints; the nested image entries carry
     * a String field of the same name.
     */
    private String purchaseDetailQuoteId;
    /**
     * A double price, so decimal amounts such as 0.1 are held approximately and summing many
     * prices can drift by tiny rounding errors.
     */
    private double unitPrice;
    private int purchaseId;
    private int purchaseDetailId;
    private Object purchaseTitle;
    private int quoteLvl;
    private Object companyId;
    private Object seedlingTrait;
    private Object quoteNote;
    private Object quoteStatusNote;
    private Object unitPriceRange;
    /**
     * stockCount and quoteCount are separate ints, and nothing here relates one to the other.
     */
    private int stockCount;
    /**
     * False by default; its getter is named isFlag, following the boolean accessor convention.
     */
    private boolean flag;
    /**
     * Null until set; the setter stores the given list reference and the getter hands back that
     * same list, so edits made through either side show in both.
     */
    private List<PurchaseDetailQuoteImgsDtoListBean> purchaseDetailQuoteImgsDtoList;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getNurseryAddr() {
        return nurseryAddr;
    }

    public void setNurseryAddr(String nurseryAddr) {
        this.nurseryAddr = nurseryAddr;
    }

    public String getNurseryPosition() {
        return nurseryPosition;
    }

    public void setNurseryPosition(String nurseryPosition) {
        this.nurseryPosition = nurseryPosition;
    }

    public Object getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(Object addrCode) {
        this.addrCode = addrCode;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getPurchaseDetailQuoteId() {
        return purchaseDetailQuoteId;
    }

    public void setPurchaseDetailQuoteId(String purchaseDetailQuoteId) {
        this.purchaseDetailQuoteId = purchaseDetailQuoteId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }

    public Object getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(Object purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public Object getSeedlingTrait() {
        return seedlingTrait;
    }

    public void setSeedlingTrait(Object seedlingTrait) {
        this.seedlingTrait = seedlingTrait;
    }

    public Object getQuoteNote() {
        return quoteNote;
    }

    public void setQuoteNote(Object quoteNote) {
        this.quoteNote = quoteNote;
    }

    public Object getQuoteStatusNote() {
        return quoteStatusNote;
    }

    public void setQuoteStatusNote(Object quoteStatusNote) {
        this.quoteStatusNote = quoteStatusNote;
    }

    public Object getUnitPriceRange() {
        return unitPriceRange;
    }

    public void setUnitPriceRange(Object unitPriceRange) {
        this.unitPriceRange = unitPriceRange;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<PurchaseDetailQuoteImgsDtoListBean> getPurchaseDetailQuoteImgsDtoList() {
        return purchaseDetailQuoteImgsDtoList;
    }

    public void setPurchaseDetailQuoteImgsDtoList(List<PurchaseDetailQuoteImgsDtoListBean> purchaseDetailQuoteImgsDtoList) {
        this.purchaseDetailQuoteImgsDtoList = purchaseDetailQuoteImgsDtoList;
    }

    /**
     * Static nested, so entries can be built without an enclosing PurchaseQuoteBean; each entry
     * describes one quote image.
     */
    public static class PurchaseDetailQuoteImgsDtoListBean {
        private String purchaseDetailQuoteImgId;
        private String purchaseDetailQuoteId;
        /**
         * Object-typed like the outer bean's loose fields, and null when no note was set.
         */
        private Object quoteImgNote;
        /**
         * Stored as plain text; nothing here checks that it is a well-formed URL.
         */
        private String quoteImgUrl;

        public String getPurchaseDetailQuoteImgId() {
            return purchaseDetailQuoteImgId;
        }

        public void setPurchaseDetailQuoteImgId(String purchaseDetailQuoteImgId) {
            this.purchaseDetailQuoteImgId = purchaseDetailQuoteImgId;
        }

        public String getPurchaseDetailQuoteId() {
            return purchaseDetailQuoteId;
        }

        public void setPurchaseDetailQuoteId(String purchaseDetailQuoteId) {
            this.purchaseDetailQuoteId = purchaseDetailQuoteId;
        }

        public Object getQuoteImgNote() {
            return quoteImgNote;
        }

        public void setQuoteImgNote(Object quoteImgNote) {
            this.quoteImgNote = quoteImgNote;
        }

        public String getQuoteImgUrl() {
            return quoteImgUrl;
        }

        public void setQuoteImgUrl(String quoteImgUrl) {
            this.quoteImgUrl = quoteImgUrl;
        }
    }
}
