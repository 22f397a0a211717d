/*
 * Paging request for quotes: the caller sets page number, page size and a QueryBidQuoteDto filter,
 * and there are no getters to read them back.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 筛选全部报价的分页查询：{pageNum,pageSize,param}
 */
public class FilterAllQuoteBean {

    private int pageNum;
    private int pageSize;
    private QueryBidQuoteDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(QueryBidQuoteDto param) {
        this.param = param;
    }
}
