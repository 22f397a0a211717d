/*
 * Common base for response beans: each subclass shown here adds only its own data field on top of
 * this code and message.
 */
package com.ixrivo.hmmylib.bean;

/**
 * 接口返回基类：resultCode 1 成功，1001 登录失效
 */
public class BaseResult {

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
