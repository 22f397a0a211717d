/*
 * Wraps a single BidAddQuoteBean as the field quote, matching the outer object in the sample; the
 * constructor and setter store the reference as given, null included.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class BidAddQuoteDto {


    /**
     * quote : {"addrCode":"","inviteBidsOrderId":0,"inviteBidsDetailId":0,"unitPrice":0,"quoteCount":0,"nurseryAddr":"","nurseryPosition":"","quoteLvl":0,"imgsDtoList":[{"quoteImgUrl":"","quoteImgNote":""}]}
     */

    private BidAddQuoteBean quote;

    public BidAddQuoteDto(BidAddQuoteBean quote) {
        this.quote = quote;
    }

    public BidAddQuoteBean getQuote() {
        return quote;
    }

    public void setQuote(BidAddQuoteBean quote) {
        this.quote = quote;
    }

}
