/*
 * Wraps a single PurchaseSelfQueryDto, which is read and replaced through one getter and setter
 * and stays null until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class AddPurchaseDto {

    private PurchaseSelfQueryDto purchaseSelfQueryDto;

    public PurchaseSelfQueryDto getPurchaseSelfQueryDto() {
        return purchaseSelfQueryDto;
    }

    public void setPurchaseSelfQueryDto(PurchaseSelfQueryDto purchaseSelfQueryDto) {
        this.purchaseSelfQueryDto = purchaseSelfQueryDto;
    }
}
