/*
 * Carries a list of SeedCategory objects as the data payload of a result extending BaseResult; the
 * list is null until setData is called.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.bean.dao.SeedCategory;

import java.util.List;

public class CategoryResult extends BaseResult {
    private List<SeedCategory> data;

    public List<SeedCategory> getData() {
        return data;
    }

    public void setData(List<SeedCategory> data) {
        this.data = data;
    }
}
