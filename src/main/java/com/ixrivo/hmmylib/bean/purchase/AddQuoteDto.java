/*
 * Wraps a single PurchaseAllQuoteDto, which is read and replaced through one getter and setter and
 * stays null until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class AddQuoteDto {

    private PurchaseAllQuoteDto purchaseAllQuoteDto;

    public PurchaseAllQuoteDto getPurchaseAllQuoteDto() {
        return purchaseAllQuoteDto;
    }

    public void setPurchaseAllQuoteDto(PurchaseAllQuoteDto purchaseAllQuoteDto) {
        this.purchaseAllQuoteDto = purchaseAllQuoteDto;
    }
}
