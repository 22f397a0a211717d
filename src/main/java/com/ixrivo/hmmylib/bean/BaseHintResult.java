/*
 * Response carrying one string payload next to the inherited status code and message.
 */
package com.ixrivo.hmmylib.bean;

/**
 * 只带提示或简单字符串 data 的返回
 */
public class BaseHintResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
