/*
 * One seedling line of a purchase or project order, with its quote state, specification parameters
 * and the quotes it has received. It is Serializable so it can be passed whole through Java
 * serialization, which succeeds only if the objects held in its lists are serializable too.
 * Setters exist for the fields a caller may edit locally, such as id, breed, count, unit, status,
 * parameters, remark and photo; location, note, time and quote list are read-only.
 */
package com.ixrivo.hmmylib.bean.purchase;

import java.io.Serializable;
import java.util.List;

/**
 * 采购/工程单的一条苗木明细
 */
public class PurchaseDetailBean implements Serializable {

    private int purchaseDetailId;
    private int purchaseId;
    private int breedId;
    private String breedName;
    private int purchaseCount;
    private int quoteCount;
    private String unitName;
    /**
     * quoteStatus has a setter but quoteStatusNote does not, so changing the status leaves the
     * note as received.
     */
    private String quoteStatus;
    private String quoteStatusNote;
    /**
     * Same PurchaseParamBean type as in PurchaseBean; the setter replaces the list reference
     * rather than copying it.
     */
    private List<PurchaseParamBean> purchaseDetailParameterDtos;
    /**
     * passType is an int with a setter; its default is 0.
     */
    private int passType;
    private String remark;
    private String photoUrl;
    /**
     * Read-only here, unlike PurchaseBean, where myQuote has a setter.
     */
    private int myQuote;
    private String useSeedlingAddr;
    private String useSeedlingPosition;
    private String addrCode;
    private String demandNote;
    /**
     * Kept as the raw string from the response.
     */
    private String useSeedlingTime;
    /**
     * Quotes received for this line; the field stays null unless filled.
     */
    private List<ProjectQuoteBean> quoteDtoList;

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }

    public int getPurchaseId() {
        return purchaseId;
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

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(String quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public String getQuoteStatusNote() {
        return quoteStatusNote;
    }

    public List<PurchaseParamBean> getPurchaseDetailParameterDtos() {
        return purchaseDetailParameterDtos;
    }

    public void setPurchaseDetailParameterDtos(List<PurchaseParamBean> purchaseDetailParameterDtos) {
        this.purchaseDetailParameterDtos = purchaseDetailParameterDtos;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getMyQuote() {
        return myQuote;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public String getDemandNote() {
        return demandNote;
    }

    public String getUseSeedlingTime() {
        return useSeedlingTime;
    }

    public List<ProjectQuoteBean> getQuoteDtoList() {
        return quoteDtoList;
    }
}
