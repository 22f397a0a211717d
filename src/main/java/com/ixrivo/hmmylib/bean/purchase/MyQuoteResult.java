/*
 * Models a quote response. The BaseResult subclass holds one DataBean in data, and DataBean
 * carries a quote's purchase, supplier, breed, price, stock and status fields plus two lists of
 * PurchaseDetailQuoteImgsDtoListBean. Nothing is computed: each accessor reads or writes exactly
 * one field. Getters hand back the stored reference, so a caller that edits a returned list edits
 * the bean's own list. Unset primitive fields read as 0 or 0.0, and unset object fields read as
 * null.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class MyQuoteResult extends BaseResult {

    /**
     * Null until setData runs, so a caller must check getData() before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a MyQuoteResult instance and then passed
     * to setData.
     */
    public static class DataBean {

        /**
         * Typed as Object, like companyId, quoteNote, seedlingTrait and unitPriceRange, so any
         * value type can be stored here. Readers must test the runtime type with instanceof before
         * casting, or a ClassCastException follows.
         */
        private Object addrCode;
        /**
         * Ids kept as int (breedId, memberId, purchaseDetailId, purchaseId, supplierId) default to
         * 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int breedId;
        private String breedName;
        private Object companyId;
        private int memberId;
        private String memberPhone;
        private String nurseryAddr;
        private String nurseryPosition;
        private int purchaseDetailId;
        /**
         * Held as a String while purchaseDetailId is an int. Match it against the image bean's
         * purchaseDetailQuoteId with equals, since == compares references.
         */
        private String purchaseDetailQuoteId;
        private int purchaseId;
        private String purchaseTitle;
        /**
         * quoteCount, quoteLvl, quoteStatus and stockCount are plain ints with no range check, so
         * negative or unexpected values are stored and returned as given.
         */
        private int quoteCount;
        private int quoteLvl;
        private Object quoteNote;
        private int quoteStatus;
        private String quoteStatusNote;
        /**
         * Kept as raw text; this class does no date parsing or format check, so ordering by this
         * field compares characters, not times.
         */
        private String quoteTime;
        private Object seedlingTrait;
        private int stockCount;
        private int supplierId;
        private String supplierName;
        private String unitName;
        /**
         * A double, so decimal prices are not exact: multiplying 3 by 0.1 gives
         * 0.30000000000000004, and totals built from it should be rounded for display.
         */
        private double unitPrice;
        private Object unitPriceRange;
        /**
         * Two separate lists share the same element type. Setting one leaves the other unchanged,
         * so code must read the list that was actually filled.
         */
        private List<PurchaseDetailQuoteImgsDtoListBean> imgsDtoList;
        private List<PurchaseDetailQuoteImgsDtoListBean> purchaseDetailQuoteImgsDtoList;

        /**
         * Returns the stored list itself, not a copy; adding or removing items through it changes
         * this bean.
         */
        public List<PurchaseDetailQuoteImgsDtoListBean> getImgsDtoList() {
            return imgsDtoList;
        }

        public void setImgsDtoList(List<PurchaseDetailQuoteImgsDtoListBean> imgsDtoList) {
            this.imgsDtoList = imgsDtoList;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getPurchaseDetailQuoteId() {
            return purchaseDetailQuoteId;
        }

        public void setPurchaseDetailQuoteId(String purchaseDetailQuoteId) {
            this.purchaseDetailQuoteId = purchaseDetailQuoteId;
        }

        public int getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(int purchaseId) {
            this.purchaseId = purchaseId;
        }

        public String getPurchaseTitle() {
            return purchaseTitle;
        }

        public void setPurchaseTitle(String purchaseTitle) {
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

        public int getPurchaseDetailId() {
            return purchaseDetailId;
        }

        public void setPurchaseDetailId(int purchaseDetailId) {
            this.purchaseDetailId = purchaseDetailId;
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

        public double getUnitPrice() {
            return unitPrice;
        }

        /**
         * Accepts any double, including negative values or NaN, without checking it.
         */
        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getQuoteCount() {
            return quoteCount;
        }

        public void setQuoteCount(int quoteCount) {
            this.quoteCount = quoteCount;
        }

        public Object getQuoteNote() {
            return quoteNote;
        }

        public void setQuoteNote(Object quoteNote) {
            this.quoteNote = quoteNote;
        }

        public String getQuoteStatusNote() {
            return quoteStatusNote;
        }

        public void setQuoteStatusNote(String quoteStatusNote) {
            this.quoteStatusNote = quoteStatusNote;
        }

        public Object getSeedlingTrait() {
            return seedlingTrait;
        }

        public void setSeedlingTrait(Object seedlingTrait) {
            this.seedlingTrait = seedlingTrait;
        }

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public Object getUnitPriceRange() {
            return unitPriceRange;
        }

        public void setUnitPriceRange(Object unitPriceRange) {
            this.unitPriceRange = unitPriceRange;
        }

        public List<PurchaseDetailQuoteImgsDtoListBean> getPurchaseDetailQuoteImgsDtoList() {
            return purchaseDetailQuoteImgsDtoList;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getPurchaseDetailQuoteImgsDtoList.
         */
        public void setPurchaseDetailQuoteImgsDtoList(List<PurchaseDetailQuoteImgsDtoListBean> purchaseDetailQuoteImgsDtoList) {
            this.purchaseDetailQuoteImgsDtoList = purchaseDetailQuoteImgsDtoList;
        }

        /**
         * Describes one quote image. It is static nested, so it is built on its own and added to
         * either image list of DataBean.
         */
        public static class PurchaseDetailQuoteImgsDtoListBean {

            private String purchaseDetailQuoteId;
            private String purchaseDetailQuoteImgId;
            /**
             * Object rather than String, so read it with a type check before treating it as text.
             */
            private Object quoteImgNote;
            private String quoteImgUrl;

            public String getPurchaseDetailQuoteId() {
                return purchaseDetailQuoteId;
            }

            public void setPurchaseDetailQuoteId(String purchaseDetailQuoteId) {
                this.purchaseDetailQuoteId = purchaseDetailQuoteId;
            }

            public String getPurchaseDetailQuoteImgId() {
                return purchaseDetailQuoteImgId;
            }

            public void setPurchaseDetailQuoteImgId(String purchaseDetailQuoteImgId) {
                this.purchaseDetailQuoteImgId = purchaseDetailQuoteImgId;
            }

            public String getQuoteImgUrl() {
                return quoteImgUrl;
            }

            public void setQuoteImgUrl(String quoteImgUrl) {
                this.quoteImgUrl = quoteImgUrl;
            }

            public Object getQuoteImgNote() {
                return quoteImgNote;
            }

            public void setQuoteImgNote(Object quoteImgNote) {
                this.quoteImgNote = quoteImgNote;
            }
        }
    }
}
