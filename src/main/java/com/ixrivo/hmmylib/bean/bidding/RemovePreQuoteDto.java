/*
 * Write-only request body; quote ids are strings here, unlike the integer detail ids elsewhere.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

/**
 * 移出预选的报价：{quoteList:[报价id]}
 */
public class RemovePreQuoteDto {

    private List<String> quoteList;

    public void setQuoteList(List<String> quoteList) {
        this.quoteList = quoteList;
    }
}
