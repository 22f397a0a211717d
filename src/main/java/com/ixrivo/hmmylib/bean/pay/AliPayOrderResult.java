/*
 * Response whose data is one plain string rather than a nested object.
 */
package com.ixrivo.hmmylib.bean.pay;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 支付宝订单串
 */
public class AliPayOrderResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
