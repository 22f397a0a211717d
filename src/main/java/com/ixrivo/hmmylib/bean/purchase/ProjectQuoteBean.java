/*
 * Holds one quote as a plain mutable bean with no logic: each setter stores its argument and each
 * getter returns it unchanged. Most fields are typed Object, so values are neither checked nor
 * converted, and callers must cast what they read. The exceptions are memberId, purchaseId and
 * purchaseDetailId, which are ints defaulting to 0, purchaseDetailQuoteId, which is a String, and
 * flag, a boolean defaulting to false.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class ProjectQuoteBean {
    //单价
    private Object unitPrice;
    /**
     * Held as Object with no type check, so a reader must know which value type the writer stored;
     * null until set.
     */
    private Object quoteStatus;
    /**
     * Kept apart from breedId; setting either leaves the other unchanged.
     */
    private Object breedName;
    //添加图片
    private Object purchaseDetailQuoteImgsDtoList;
    //用户id
    private int memberId;
    //采购id
    private int purchaseId;
    //采购明细单id
    private int purchaseDetailId;
    //采购报价单详情ID
    private String purchaseDetailQuoteId;
    //求购标题
    private Object purchaseTitle;
    //苗木报价备注
    private Object quoteNote;
    //联系手机号
    private Object memberPhone;
    //报价供应商名称
    private Object supplierName;
    /**
     * Nothing here ties this note to quoteStatus, so setting one leaves the other as it was.
     */
    private Object quoteStatusNote;
    //供应商地理坐标
    private Object nurseryPosition;
    //供应商地址
    private Object nurseryAddr;
    //计量单位
    private Object unitName;
    //报价数量
    private Object quoteCount;
    //报价时间
    private Object quoteTime;
    /**
     * Object like the neighbouring fields, so any value can be stored and null means never set.
     */
    private Object seedlingTrait;
    /**
     * Independent of quoteCount; the bean never compares the two counts.
     */
    private Object stockCount;
    /**
     * Typed Object here but String in PurchaseAllQuoteDto, so copying between the two needs a
     * cast.
     */
    private Object addrCode;
    //苗木报价级别
    private Object quoteLvl;
    //单价范围
    private Object unitPriceRange;
    /**
     * Set separately from breedName with no cross-check between id and name.
     */
    private Object breedId;
    //公司id
    private Object companyId;
    /**
     * Separate from supplierName and companyId, each written through its own setter with no
     * consistency check.
     */
    private Object supplierId;
    /**
     * Defaults to false, and nothing in this class reads it, so its meaning rests entirely on the
     * callers of setFlag.
     */
    private boolean flag;

    /**
     * Boolean accessor uses the is- prefix, unlike the get- accessors of every other field.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Object getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(Object addrCode) {
        this.addrCode = addrCode;
    }

    public Object getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(Object quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    public Object getBreedName() {
        return breedName;
    }

    public void setBreedName(Object breedName) {
        this.breedName = breedName;
    }

    /**
     * Returns 0 when setPurchaseId was never called, since an int field cannot hold null.
     */
    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public Object getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(Object purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public Object getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(Object quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    /**
     * Reads as 0 until set, so a caller cannot tell an unset member from an id of 0.
     */
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }

    public Object getBreedId() {
        return breedId;
    }

    public void setBreedId(Object breedId) {
        this.breedId = breedId;
    }

    /**
     * The only id held as a String, so it reads as null until set rather than 0.
     */
    public String getPurchaseDetailQuoteId() {
        return purchaseDetailQuoteId;
    }

    public void setPurchaseDetailQuoteId(String purchaseDetailQuoteId) {
        this.purchaseDetailQuoteId = purchaseDetailQuoteId;
    }

    public Object getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Object unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns whatever object was stored; the collection type is not fixed here, unlike the typed
     * list in PurchaseAllQuoteDto.
     */
    public Object getPurchaseDetailQuoteImgsDtoList() {
        return purchaseDetailQuoteImgsDtoList;
    }

    public void setPurchaseDetailQuoteImgsDtoList(Object purchaseDetailQuoteImgsDtoList) {
        this.purchaseDetailQuoteImgsDtoList = purchaseDetailQuoteImgsDtoList;
    }

    public Object getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(Object memberPhone) {
        this.memberPhone = memberPhone;
    }

    public Object getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(Object supplierName) {
        this.supplierName = supplierName;
    }

    public Object getQuoteStatusNote() {
        return quoteStatusNote;
    }

    public void setQuoteStatusNote(Object quoteStatusNote) {
        this.quoteStatusNote = quoteStatusNote;
    }

    public Object getNurseryPosition() {
        return nurseryPosition;
    }

    public void setNurseryPosition(Object nurseryPosition) {
        this.nurseryPosition = nurseryPosition;
    }

    public Object getNurseryAddr() {
        return nurseryAddr;
    }

    public void setNurseryAddr(Object nurseryAddr) {
        this.nurseryAddr = nurseryAddr;
    }

    public Object getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Object supplierId) {
        this.supplierId = supplierId;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public Object getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(Object quoteCount) {
        this.quoteCount = quoteCount;
    }

    public Object getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(Object quoteTime) {
        this.quoteTime = quoteTime;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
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

    /**
     * Kept apart from unitPrice; setting a range neither changes nor clears the single price.
     */
    public Object getUnitPriceRange() {
        return unitPriceRange;
    }

    public void setUnitPriceRange(Object unitPriceRange) {
        this.unitPriceRange = unitPriceRange;
    }
}
