// Stand-in for the NIM UIKit fork's OnGoodsClickEvent: a goods card in chat was tapped.
package com.netease.nim.uikit.business.recent.event;

import com.netease.nim.uikit.api.model.MessageIntentBean;

public class OnGoodsClickEvent {
    private final MessageIntentBean url;
    private final String goodsType;

    public OnGoodsClickEvent(MessageIntentBean url, String goodsType) {
        this.url = url;
        this.goodsType = goodsType;
    }

    public MessageIntentBean getUrl() {
        return url;
    }

    public String getGoodsType() {
        return goodsType;
    }
}
