/*
 * Immutable event that pairs a quote-list count with the tab it belongs to; both values are fixed
 * in the constructor and only read afterward.
 */
package com.ixrivo.tm.common.event;

/**
 * 竞价报价列表的条数：tabIndex 0 全部，1 待选，2 已选
 */
public class OnBidQuoteNumberEvent {

    private int totalCount;
    private int tabIndex;

    public OnBidQuoteNumberEvent(int totalCount, int tabIndex) {
        this.totalCount = totalCount;
        this.tabIndex = tabIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
