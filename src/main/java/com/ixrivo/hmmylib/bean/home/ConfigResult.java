/*
 * Carries a nested list of ConfigBean entries, a list of lists, on top of whatever BaseResult
 * supplies.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class ConfigResult extends BaseResult {
    private List<List<ConfigBean>> data;

    public List<List<ConfigBean>> getData() {
        return data;
    }

    public void setData(List<List<ConfigBean>> data) {
        this.data = data;
    }
}
