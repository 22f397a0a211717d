/*
 * Pairs a breed name with a purchase detail id; breedName reads null and purchaseDetailId reads 0
 * until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class SimpleBreedBean {

    private String breedName;
    private int purchaseDetailId;

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public int getPurchaseDetailId() {
        return purchaseDetailId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }
}
