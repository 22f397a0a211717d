/*
 * Write-only page request like PurchaseHomeBean, but its param is an ElasticQueryDto; the page
 * fields stay 0 until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

/**
 * 求购/工程/竞价分页查询：{pageNum,pageSize,param}
 */
public class QueryPurchaseHomeBean {

    private int pageNum;
    private int pageSize;
    private ElasticQueryDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(ElasticQueryDto param) {
        this.param = param;
    }
}
