// Stand-in for the NIM UIKit fork's GoodsMessageBean: a goods card to send in chat (type "1" supply, "2" purchase, "3" project item).
package com.netease.nim.uikit.api.model;

public class GoodsMessageBean {
    private String title;
    private String desc;
    private String img;
    private String type;
    private MessageIntentBean url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(MessageIntentBean url) {
        this.url = url;
    }
}
