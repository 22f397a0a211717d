/*
 * Response wrapper whose data is the detail list of a joined bid, plus the inherited status
 * fields.
 */
package com.ixrivo.hmmylib.bean.bidding;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 我参与竞价的单子明细列表
 */
public class MyTenderDetailResult extends BaseResult {

    private List<MyTenderDetailBean> data;

    public List<MyTenderDetailBean> getData() {
        return data;
    }
}
