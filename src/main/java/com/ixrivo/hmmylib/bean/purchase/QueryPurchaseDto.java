/*
 * Wraps a single QueryPurchaseHomeBean under the name pageBean; it stays null until setPageBean is
 * called.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class QueryPurchaseDto {
    private QueryPurchaseHomeBean pageBean;

    public QueryPurchaseHomeBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(QueryPurchaseHomeBean pageBean) {
        this.pageBean = pageBean;
    }
}
