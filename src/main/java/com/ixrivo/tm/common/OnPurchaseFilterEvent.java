/*
 * Holds a search text string set by the constructor, with no setter to change it.
 */
package com.ixrivo.tm.common;

public class OnPurchaseFilterEvent {
    private String searchText;

    public OnPurchaseFilterEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}
