/*
 * Wraps a BaseResult with a list of NurseryBean items in data, which is null until setData is
 * called.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class NurseryListResult extends BaseResult {
    private List<NurseryBean> data;

    public List<NurseryBean> getData() {
        return data;
    }

    public void setData(List<NurseryBean> data) {
        this.data = data;
    }
}
