/*
 * Adds a list of OrderRecordBean entries to BaseResult; getData returns the stored list, or null
 * until set.
 */
package com.ixrivo.hmmylib.bean.pay;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class OrderRecordResult extends BaseResult {
    private List<OrderRecordBean> data;

    public List<OrderRecordBean> getData() {
        return data;
    }

    public void setData(List<OrderRecordBean> data) {
        this.data = data;
    }
}
