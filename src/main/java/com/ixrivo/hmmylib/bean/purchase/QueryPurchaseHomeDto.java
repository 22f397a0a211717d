/*
 * Wraps a single QueryPurchaseHomeBean under the name record, the same bean type that
 * QueryPurchaseDto holds as pageBean.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class QueryPurchaseHomeDto {
    private QueryPurchaseHomeBean record;

    public QueryPurchaseHomeBean getRecord() {
        return record;
    }

    public void setRecord(QueryPurchaseHomeBean record) {
        this.record = record;
    }
}
