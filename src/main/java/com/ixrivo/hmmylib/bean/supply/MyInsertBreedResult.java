/*
 * Carries a list of BreedResult records as the data payload of a result extending BaseResult; null
 * until setData is called.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class MyInsertBreedResult extends BaseResult {

    private List<BreedResult> data;

    public List<BreedResult> getData() {
        return data;
    }

    public void setData(List<BreedResult> data) {
        this.data = data;
    }

}
