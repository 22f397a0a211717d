/*
 * Write-only request object for one demand line of a purchase. Callers fill it through setters,
 * and with no getters in the class its values are read only when the object is serialized.
 */
package com.ixrivo.hmmylib.bean.purchase;

/**
 * 发布采购时提交的需求明细
 */
public class DemandDetailDto {

    /**
     * Both ids are int and stay 0 unless set.
     */
    private int purchaseId;
    private int purchaseDetailId;
    private int breedId;
    private String breedName;
    /**
     * The count is an int and its unit a separate string; nothing here checks either of them.
     */
    private int purchaseCount;
    private String unitName;
    private String useSeedlingAddr;
    /**
     * useSeedlingAddr and useSeedlingPosition are two independent strings, each set on its own.
     */
    private String useSeedlingPosition;
    private String demandNote;
    /**
     * One photo URL string, not a list.
     */
    private String photoUrl;

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public void setDemandNote(String demandNote) {
        this.demandNote = demandNote;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
