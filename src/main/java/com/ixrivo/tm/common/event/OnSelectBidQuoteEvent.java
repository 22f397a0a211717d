/*
 * Holds one int laveSize, set at construction and changeable through the setter.
 */
package com.ixrivo.tm.common.event;

public class OnSelectBidQuoteEvent {

    private int laveSize;

    public OnSelectBidQuoteEvent(int laveSize) {
        this.laveSize = laveSize;
    }

    public int getLaveSize() {
        return laveSize;
    }

    public void setLaveSize(int laveSize) {
        this.laveSize = laveSize;
    }
}
