/*
 * Extends BaseResult with one PurchaseProjectBean in data, which stays null until setData is
 * called.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

public class CreateProjectResult extends BaseResult {

    private PurchaseProjectBean data;

    public PurchaseProjectBean getData() {
        return data;
    }

    public void setData(PurchaseProjectBean data) {
        this.data = data;
    }
}
