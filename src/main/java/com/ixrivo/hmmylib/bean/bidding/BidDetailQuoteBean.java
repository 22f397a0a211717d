/*
 * Mutable data holder for one quote on a bidding detail as read back. It combines the quote's own
 * values (count, unit price, address, level, status and images) with context such as supplier,
 * breed, deadlines, and auction and check state. Beyond the fields it shares with BidAddQuoteBean,
 * it adds ids, statuses, reasons and display text, and it can nest another instance of itself
 * through detailQuoteDto. All accessors are plain getters and setters without validation, so ints
 * and booleans default to 0 and false, and references stay null when never set.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

public class BidDetailQuoteBean {

    /**
     * Deadlines are kept as raw strings. Nothing here parses them or checks the order of
     * quoteEndTime against sndQuoteEndTime, so comparing the two means parsing them into a common
     * type first.
     */
    private String quoteEndTime;
    private String sndQuoteEndTime;
    private int storeId;
    private int inviteBidsDetailStatus;
    /**
     * Like hasAuction, hasCheckBid and flag, this boolean defaults to false when never set; none
     * of them is derived from the other fields.
     */
    private boolean localFlag;
    private String inputReason;
    private String checkReason;
    private boolean hasAuction;
    private boolean hasCheckBid;
    private boolean flag;
    /**
     * Has the same type as its owner, so quotes can nest one inside another. A chain of them is
     * only as deep as the data that filled it, and code walking it should stop at null.
     */
    private BidDetailQuoteBean detailQuoteDto;
    private boolean ifSupply;
    private String memberPhone;
    private int quoteLvl;
    private int memberId;
    private int quoteStatus;
    /**
     * This id is a String while the other ids here are ints, so comparing it with a numeric id
     * needs a conversion.
     */
    private String bidsDetailQuoteId;
    /**
     * Held as a double like BidAddQuoteBean's unitPrice, so 1.2 is stored as the nearest binary
     * value; format it for display rather than printing it raw.
     */
    private double unitPrice;
    private int auctionStatus;
    private String nurseryAddr;
    private String nurseryPosition;
    private String addrCode;
    private int supplierId;
    private String supplierName;
    private int breedId;
    private String breedName;
    private String unitName;
    private String quoteTime;
    private String bidsTitle;
    private int inviteBidsDetailId;
    /**
     * quoteCount, astrictCount and stockCount are independent ints. Nothing here checks that a
     * quoted count stays within the limit or the stock, so a count of 60 against a limit of 50 is
     * stored as given.
     */
    private int quoteCount;
    private int inviteBidsOrderId;
    /**
     * 限量数（支取数量）
     */
    private int astrictCount;
    /**
     * Distance is kept as text, not a number, so sorting quotes by this string would put "10"
     * before "9".
     */
    private String distance;
    private String realName;
    /**
     * Double 从到
     */
    private Object unitPriceRange;
    private int stockCount;
    private Object seedlingTrait;
    private Object quoteNote;
    private Object quoteStatusNote;
    /**
     * The image list uses the nested ImgsDtoListBean, a different element type from the list
     * submitted with BidAddQuoteBean.
     */
    private List<ImgsDtoListBean> imgsDtoList;

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getSndQuoteEndTime() {
        return sndQuoteEndTime;
    }

    public void setSndQuoteEndTime(String sndQuoteEndTime) {
        this.sndQuoteEndTime = sndQuoteEndTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getInviteBidsDetailStatus() {
        return inviteBidsDetailStatus;
    }

    public void setInviteBidsDetailStatus(int inviteBidsDetailStatus) {
        this.inviteBidsDetailStatus = inviteBidsDetailStatus;
    }

    public boolean isLocalFlag() {
        return localFlag;
    }

    public void setLocalFlag(boolean localFlag) {
        this.localFlag = localFlag;
    }

    public String getInputReason() {
        return inputReason;
    }

    public void setInputReason(String inputReason) {
        this.inputReason = inputReason;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public boolean isHasAuction() {
        return hasAuction;
    }

    public void setHasAuction(boolean hasAuction) {
        this.hasAuction = hasAuction;
    }

    public boolean isHasCheckBid() {
        return hasCheckBid;
    }

    public void setHasCheckBid(boolean hasCheckBid) {
        this.hasCheckBid = hasCheckBid;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public BidDetailQuoteBean getDetailQuoteDto() {
        return detailQuoteDto;
    }

    /**
     * Stores the reference as given, so passing this same object makes detailQuoteDto point back
     * at itself.
     */
    public void setDetailQuoteDto(BidDetailQuoteBean detailQuoteDto) {
        this.detailQuoteDto = detailQuoteDto;
    }

    public boolean isIfSupply() {
        return ifSupply;
    }

    public void setIfSupply(boolean ifSupply) {
        this.ifSupply = ifSupply;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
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

    public int getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getBidsDetailQuoteId() {
        return bidsDetailQuoteId;
    }

    public void setBidsDetailQuoteId(String bidsDetailQuoteId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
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

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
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

    public String getBidsTitle() {
        return bidsTitle;
    }

    public void setBidsTitle(String bidsTitle) {
        this.bidsTitle = bidsTitle;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public int getAstrictCount() {
        return astrictCount;
    }

    public void setAstrictCount(int astrictCount) {
        this.astrictCount = astrictCount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public List<ImgsDtoListBean> getImgsDtoList() {
        return imgsDtoList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImgsDtoList.
     */
    public void setImgsDtoList(List<ImgsDtoListBean> imgsDtoList) {
        this.imgsDtoList = imgsDtoList;
    }

    /**
     * One image attached to a quote: its own id, the id of the quote it belongs to, a URL string
     * and a note typed Object.
     */
    public static class ImgsDtoListBean {
        /**
         * bidsDetailQuoteId : 4
         * bidsDetailQuoteImgId : 12
         * quoteImgNote : quoteImgNote
         * quoteImgUrl : quoteImgUrl
         */

        private String bidsDetailQuoteId;
        /**
         * Both ids are strings here, even though the sample shows numbers such as 4 and 12.
         */
        private String bidsDetailQuoteImgId;
        /**
         * The note is an Object while the URL is a String. Read it with a type check or with
         * String.valueOf, which turns null into the text null.
         */
        private Object quoteImgNote;
        private String quoteImgUrl;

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
