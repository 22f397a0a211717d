/*
 * Mutable holder for one quote submitted against a bidding detail: order and detail ids, count,
 * unit price, address text, a level number, a boolean flag and a list of image entries.
 * BidAddQuoteDto wraps one instance as its quote field. Every accessor reads or writes a field
 * directly, without checks.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailQuoteImgsDtoList;

import java.util.List;

public class BidAddQuoteBean {

    /**
     * imgsDtoList : [{"quoteImgUrl":"文件id","quoteImgNote":"img备注"},{"quoteImgUrl":"文件id","quoteImgNote":"img备注"}]
     * addrCode : 无锡
     * inviteBidsOrderId : 14
     * inviteBidsDetailId : 453
     * quoteCount : 50
     * unitPrice : 1.20
     * nurseryAddr : 苗圃地址
     * nurseryPosition : 苗圃定位
     * quoteLvl : 1
     */

    private boolean flag;
    /**
     * The sample above puts a place name here, so this field holds free text rather than a numeric
     * code.
     */
    private String addrCode;
    /**
     * Ids are ints, so an id that was never set reads as 0, the same value the empty template in
     * BidAddQuoteDto shows.
     */
    private int inviteBidsOrderId;
    private int inviteBidsDetailId;
    private int quoteCount;
    /**
     * Held as a double, so 1.20 is stored as the nearest binary value, and 50 * 1.20 gives a
     * double near 60.0 rather than an exact decimal.
     */
    private double unitPrice;
    private String nurseryAddr;
    private String nurseryPosition;
    private int quoteLvl;
    /**
     * The list is kept by reference and is null until set; the setter assigns it directly without
     * making a copy.
     */
    private List<PurchaseDetailQuoteImgsDtoList> imgsDtoList;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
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

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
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

    public List<PurchaseDetailQuoteImgsDtoList> getImgsDtoList() {
        return imgsDtoList;
    }

    public void setImgsDtoList(List<PurchaseDetailQuoteImgsDtoList> imgsDtoList) {
        this.imgsDtoList = imgsDtoList;
    }

}
