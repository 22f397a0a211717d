/*
 * Extends BaseResult with one PurchaseDetailBean in data, returned as stored and null until
 * setData runs.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

public class PurchaseItemResult extends BaseResult {
    private PurchaseDetailBean data;

    public PurchaseDetailBean getData() {
        return data;
    }

    public void setData(PurchaseDetailBean data) {
        this.data = data;
    }
}
