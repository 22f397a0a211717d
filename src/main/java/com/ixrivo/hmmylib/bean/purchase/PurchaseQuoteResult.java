/*
 * Wraps a list of PurchaseQuoteBean quotes as the data payload of a BaseResult subclass, adding
 * only that list with its getter and setter.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class PurchaseQuoteResult extends BaseResult {
    private List<PurchaseQuoteBean> data;

    public List<PurchaseQuoteBean> getData() {
        return data;
    }

    public void setData(List<PurchaseQuoteBean> data) {
        this.data = data;
    }
}
