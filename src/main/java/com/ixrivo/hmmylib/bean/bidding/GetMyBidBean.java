/*
 * Paging request for the user's own bid orders: the caller sets page number, page size and a
 * GetMyBidParamDto filter, with no getters.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 我的竞价单分页查询：{pageNum,pageSize,param}
 */
public class GetMyBidBean {

    private int pageNum;
    private int pageSize;
    private GetMyBidParamDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(GetMyBidParamDto param) {
        this.param = param;
    }
}
