/*
 * Extends BaseResult with a data list of PurchaseBean; getData returns the stored list itself, or
 * null if it is unset.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class PurchaseHomeResult extends BaseResult {
    private List<PurchaseBean> data;

    public List<PurchaseBean> getData() {
        return data;
    }

    public void setData(List<PurchaseBean> data) {
        this.data = data;
    }
}
