/*
 * Holds one bid detail id, fixed at construction and exposed through a getter.
 */
package com.ixrivo.tm.common.event;

/**
 * 竞价后的回调
 */
public class OnBidQuoteSuccessEvent {

    private int bidDetailId;

    public OnBidQuoteSuccessEvent(int bidDetailId) {
        this.bidDetailId = bidDetailId;
    }

    public int getBidDetailId() {
        return bidDetailId;
    }
}
