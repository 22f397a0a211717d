/*
 * Carries a list of SupplyItemBean records as the data payload of a result extending BaseResult;
 * null until setData is called.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class MySupplyListResult extends BaseResult {

    private List<SupplyItemBean> data;

    public List<SupplyItemBean> getData() {
        return data;
    }

    public void setData(List<SupplyItemBean> data) {
        this.data = data;
    }

}
