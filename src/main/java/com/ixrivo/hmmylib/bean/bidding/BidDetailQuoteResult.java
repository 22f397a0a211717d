/*
 * Read-only response for one page of quotes; data holds only the current page, so its size can be
 * below totalCount.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 我的竞价单某明细收到的报价分页，totalCount 为报价总数
 */
public class BidDetailQuoteResult extends BaseResult {

    private List<BidDetailQuoteBean> data;
    private int totalCount;

    public List<BidDetailQuoteBean> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
