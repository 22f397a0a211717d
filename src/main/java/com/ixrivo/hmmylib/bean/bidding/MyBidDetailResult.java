/*
 * Response wrapper whose data is the detail list of one bid order, plus inherited status fields.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 我的竞价单明细列表
 */
public class MyBidDetailResult extends BaseResult {

    private List<BidDetailsBean> data;

    public List<BidDetailsBean> getData() {
        return data;
    }
}
