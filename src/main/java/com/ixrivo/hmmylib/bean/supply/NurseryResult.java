/*
 * Wraps a BaseResult with a single NurseryBean in data, null until setData is called.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

public class NurseryResult extends BaseResult {
    private NurseryBean data;

    public NurseryBean getData() {
        return data;
    }

    public void setData(NurseryBean data) {
        this.data = data;
    }
}
