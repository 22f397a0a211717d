/*
 * Adds to BaseResult a list of MyBidBean records, which stays null until setData runs.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class MyBidResult extends BaseResult {

    private List<MyBidBean> data;

    public List<MyBidBean> getData() {
        return data;
    }

    public void setData(List<MyBidBean> data) {
        this.data = data;
    }
}
