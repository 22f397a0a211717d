/*
 * Wraps a FilterAllQuoteBean given at construction in its pageBean field.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class FilterAllQuoteDto {
    private FilterAllQuoteBean pageBean;
    public FilterAllQuoteDto(FilterAllQuoteBean _filterBean_){
        pageBean = _filterBean_;
    }
}
