/*
 * Write-only page request for the purchase hall; param is a PurchaseElasticQueryDto filter, and
 * pageNum and pageSize stay 0 until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

/**
 * 求购大厅分页查询：{pageNum,pageSize,param}
 */
public class PurchaseHomeBean {

    private int pageNum;
    private int pageSize;
    private PurchaseElasticQueryDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(PurchaseElasticQueryDto param) {
        this.param = param;
    }
}
