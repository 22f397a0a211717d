/*
 * Wraps a BaseResult with a list of SeedParameterBean entries in data, which is null until setData
 * is called.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class SeedParameterResult extends BaseResult {
    private List<SeedParameterBean> data;

    public List<SeedParameterBean> getData() {
        return data;
    }

    public void setData(List<SeedParameterBean> data) {
        this.data = data;
    }


}
