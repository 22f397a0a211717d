/*
 * WeChat Pay order response. Data carries the fields a client needs to start the payment, all kept
 * as strings, including timestamp.
 */
package com.ixrivo.hmmylib.bean.pay;

import com.google.gson.annotations.SerializedName;
import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 微信支付下单参数
 */
public class WxOrderResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * package onto it; changing the annotation value breaks parsing.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
