/*
 * Write-only filter used as the param of QueryPurchaseQuoteDetailBean; both ids stay 0 until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

/**
 * 报价查询条件：求购单与明细
 */
public class EsQuoteDetailDto {

    private int purchaseId;
    private int purchaseDetailId;

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
    }
}
