package com.ixrivo.hmmylib.bean.push;

/**
 * 推送/消息/网页跳转的附加信息，type 指明跳转目标
 */
public class PushExtraMapBean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
