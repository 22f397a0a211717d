/*
 * Carries one quote on a bid detail line, plus its list of quote images, as a mutable bean with
 * plain getters and setters. The fields are declared in comma-separated groups by type, so ints
 * start at 0, strings and Object fields at null, unitPrice at 0.0 and flag at false until they are
 * set. Images are modelled by the nested ImgsDtoListBean, and each image holds its own
 * bidsDetailQuoteId, which lets it be matched to the quote with an equal bidsDetailQuoteId;
 * nothing here makes the two agree. The list passed to setImgsDtoList is stored as is and may be
 * null.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

public class DetailQuoteDto {

    /**
     * These eight ints are declared together and all default to 0, so a quote whose id, count or
     * status was never set reads as 0.
     */
    private int inviteBidsOrderId, inviteBidsDetailId, quoteCount, quoteLvl, memberId, quoteStatus, supplierId, breedId;
    /**
     * bidsDetailQuoteId is a String here while the other ids are ints, so comparing it with
     * another id needs equals, not ==.
     */
    private String nurseryPosition, bidsDetailQuoteId, addrCode, quoteTime,
            breedName, unitName, nurseryAddr, supplierName;
    /**
     * These fields are typed Object and hold whatever value was set. detailQuoteDto can even hold
     * another instance of this class, and getDetailQuoteDto returns it without a cast.
     */
    private Object quoteStatusNote, unitPriceRange, bidsTitle, stockCount, seedlingTrait,
            quoteNote,detailQuoteDto;
    /**
     * A double stores prices as binary fractions; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so totals built from it may need rounding before they are shown.
     */
    private double unitPrice;
    /**
     * Stored by reference: the getter returns the same list the setter received, so adding images
     * to that list changes this quote too.
     */
    private List<ImgsDtoListBean> imgsDtoList;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Declared after its accessors; apart from isFlag and setFlag, nothing in this class reads or
     * writes it.
     */
    private boolean flag;

    public Object getDetailQuoteDto() {
        return detailQuoteDto;
    }

    public void setDetailQuoteDto(Object detailQuoteDto) {
        this.detailQuoteDto = detailQuoteDto;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public String getNurseryPosition() {
        return nurseryPosition;
    }

    public void setNurseryPosition(String nurseryPosition) {
        this.nurseryPosition = nurseryPosition;
    }

    public String getBidsDetailQuoteId() {
        return bidsDetailQuoteId;
    }

    public void setBidsDetailQuoteId(String bidsDetailQuoteId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public int getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getNurseryAddr() {
        return nurseryAddr;
    }

    public void setNurseryAddr(String nurseryAddr) {
        this.nurseryAddr = nurseryAddr;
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

    public Object getBidsTitle() {
        return bidsTitle;
    }

    public void setBidsTitle(Object bidsTitle) {
        this.bidsTitle = bidsTitle;
    }

    public Object getStockCount() {
        return stockCount;
    }

    public void setStockCount(Object stockCount) {
        this.stockCount = stockCount;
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

    public List<ImgsDtoListBean> getImgsDtoList() {
        return imgsDtoList;
    }

    public void setImgsDtoList(List<ImgsDtoListBean> imgsDtoList) {
        this.imgsDtoList = imgsDtoList;
    }

    /**
     * A static nested class, so images can be created without an outer DetailQuoteDto instance.
     */
    public static class ImgsDtoListBean {

        private String bidsDetailQuoteId, bidsDetailQuoteImgId, quoteImgUrl;
        /**
         * Typed Object while the other image fields are strings, so its getter may return a value
         * of any type or null.
         */
        private Object quoteImgNote;

        public String getBidsDetailQuoteId() {
            return bidsDetailQuoteId;
        }

        public void setBidsDetailQuoteId(String bidsDetailQuoteId) {
            this.bidsDetailQuoteId = bidsDetailQuoteId;
        }

        public String getBidsDetailQuoteImgId() {
            return bidsDetailQuoteImgId;
        }

        public void setBidsDetailQuoteImgId(String bidsDetailQuoteImgId) {
            this.bidsDetailQuoteImgId = bidsDetailQuoteImgId;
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
