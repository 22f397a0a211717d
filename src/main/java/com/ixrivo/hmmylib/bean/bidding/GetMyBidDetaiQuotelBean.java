/*
 * Paging request for the quotes on one bid detail: the caller sets page number, page size and a
 * GetMyBidDetailQuoteParam naming the order and detail, with no getters.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 明细报价分页查询：{pageNum,pageSize,param:{inviteBidsOrderId,inviteBidsDetailId}}
 */
public class GetMyBidDetaiQuotelBean {

    private int pageNum;
    private int pageSize;
    private GetMyBidDetailQuoteParam param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(GetMyBidDetailQuoteParam param) {
        this.param = param;
    }
}
