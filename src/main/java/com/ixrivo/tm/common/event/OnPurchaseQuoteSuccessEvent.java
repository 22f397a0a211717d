/*
 * Holds a purchase id fixed at construction and an optional detail id. setDetailId returns this so
 * calls can be chained, and detailId stays 0 until it is set.
 */
package com.ixrivo.tm.common.event;

/**
 * 竞价后的回调
 */
public class OnPurchaseQuoteSuccessEvent {

    private int purchaseId;

    private int detailId;

    public OnPurchaseQuoteSuccessEvent(int purchaseId) {
        this.purchaseId = purchaseId;
    }


    public OnPurchaseQuoteSuccessEvent setDetailId(int detailId) {
        this.detailId = detailId;
        return this;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getPurchaseId() {
        return purchaseId;
    }
}
