/*
 * Extends BaseResult with one BiddingBean data field, read and replaced through getData and
 * setData.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

public class CreateBidOrderResult extends BaseResult {

    private BiddingBean data;
    public BiddingBean getData() {
        return data;
    }

    public void setData(BiddingBean data) {
        this.data = data;
    }
}
