/*
 * Write-only page request whose param is an EsQuoteDetailDto naming the purchase and detail line
 * whose quotes are wanted.
 */
package com.ixrivo.hmmylib.bean.purchase;

/**
 * 求购明细收到的报价分页：{pageNum,pageSize,param}
 */
public class QueryPurchaseQuoteDetailBean {

    private int pageNum;
    private int pageSize;
    private EsQuoteDetailDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(EsQuoteDetailDto param) {
        this.param = param;
    }
}
