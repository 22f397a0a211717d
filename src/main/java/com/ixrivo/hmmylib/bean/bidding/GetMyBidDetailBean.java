/*
 * Paging request for the details of one bid order: the caller sets page number, page size and a
 * GetMyBidDetailBeanParam, with no getters to read them back.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 竞价单明细分页查询：{pageNum,pageSize,param:{inviteBidsOrderId}}
 */
public class GetMyBidDetailBean {

    private int pageNum;
    private int pageSize;
    private GetMyBidDetailBeanParam param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(GetMyBidDetailBeanParam param) {
        this.param = param;
    }
}
