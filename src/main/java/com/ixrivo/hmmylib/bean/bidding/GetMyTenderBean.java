/*
 * Paging request for bids the user joined: the caller sets page number, page size and a
 * GetMyTenderParamDto filter, with no getters.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 我参与的竞价分页查询：{pageNum,pageSize,param}
 */
public class GetMyTenderBean {

    private int pageNum;
    private int pageSize;
    private GetMyTenderParamDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(GetMyTenderParamDto param) {
        this.param = param;
    }
}
