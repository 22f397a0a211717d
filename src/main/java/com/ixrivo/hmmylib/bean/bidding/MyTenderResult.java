/*
 * Adds to BaseResult a list of MyTenderBean records, which stays null until setData stores one.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class MyTenderResult extends BaseResult {

    private List<MyTenderBean> data;

    public List<MyTenderBean> getData() {
        return data;
    }

    public void setData(List<MyTenderBean> data) {
        this.data = data;
    }
}
