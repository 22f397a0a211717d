/*
 * Extends BaseResult with a list of SeedCircleResult entries; data is null, not empty, until
 * setData assigns a list.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class SeedCircleListResult  extends BaseResult{


    private List<SeedCircleResult> data;


    public List<SeedCircleResult> getData() {
        return data;
    }

    public void setData(List<SeedCircleResult> data) {
        this.data = data;
    }
}
