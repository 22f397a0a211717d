/*
 * Holds a bidsDetailQuoteId string given to the constructor, and a setter lets it be replaced
 * afterward.
 */
package com.ixrivo.tm.common.event;

/**
 * Item在预选列表移除时发送消息
 */
public class OnRemoveBidPreEvent {

    private String bidsDetailQuoteId;

    public OnRemoveBidPreEvent(String bidsDetailQuoteId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
    }

    public String getBidsDetailQuoteId() {
        return bidsDetailQuoteId;
    }

    public void setBidsDetailQuoteId(String bidsDetailQuoteId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
    }
}
