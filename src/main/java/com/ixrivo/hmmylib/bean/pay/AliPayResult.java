/*
 * Wraps the raw result map from the payment SDK and keeps only its resultStatus entry.
 */
package com.ixrivo.hmmylib.bean.pay;

import java.util.Map;

/**
 * 支付宝 SDK 返回的支付结果，resultStatus 为 9000 表示成功
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map, or a map without that key, leaves resultStatus null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
