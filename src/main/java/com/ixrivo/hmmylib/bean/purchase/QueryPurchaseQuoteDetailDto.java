/*
 * Holds one QueryPurchaseQuoteDetailBean as pageBean, assigned by the constructor, which is the
 * only place it is set.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class QueryPurchaseQuoteDetailDto {
    public QueryPurchaseQuoteDetailDto(QueryPurchaseQuoteDetailBean pageBean) {
        this.pageBean = pageBean;
    }
    private QueryPurchaseQuoteDetailBean pageBean;
}
