/*
 * Wraps a single SecondQuoteDto set at construction, with no accessor.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class SecondQuoteRealDto {
    private SecondQuoteDto record;

    public SecondQuoteRealDto(SecondQuoteDto record) {
        this.record = record;
    }
}
