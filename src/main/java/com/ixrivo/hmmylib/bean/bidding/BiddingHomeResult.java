/*
 * Response wrapper whose data is the bidding list, with status fields inherited from BaseResult.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 竞价列表结果
 */
public class BiddingHomeResult extends BaseResult {

    private List<BiddingBean> data;

    public List<BiddingBean> getData() {
        return data;
    }
}
