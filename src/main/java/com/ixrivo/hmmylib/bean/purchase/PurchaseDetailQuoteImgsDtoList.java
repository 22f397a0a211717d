/*
 * Holds a single quote image URL string, set at construction and readable or replaceable through
 * its getter and setter.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class PurchaseDetailQuoteImgsDtoList {
    private String quoteImgUrl;

    public PurchaseDetailQuoteImgsDtoList(String quoteImgUrl) {
        this.quoteImgUrl = quoteImgUrl;
    }

    public String getQuoteImgUrl() {
        return quoteImgUrl;
    }

    public void setQuoteImgUrl(String quoteImgUrl) {
        this.quoteImgUrl = quoteImgUrl;
    }
}
