/*
 * Request body for one page of recommended shops; it has setters only, and both fields stay 0
 * until set.
 */
package com.ixrivo.hmmylib.bean.home;

/**
 * 推荐店铺分页：{pageNum,pageSize}
 */
public class GetRecommendShopBean {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
