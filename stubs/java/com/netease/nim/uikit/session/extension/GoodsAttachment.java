// Stand-in for the NIM UIKit fork's GoodsAttachment: a goods card carried by a chat message.
package com.netease.nim.uikit.session.extension;

import com.netease.nim.uikit.api.model.MessageIntentBean;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Fields only; the NIM SDK's MsgAttachment also requires toJson(boolean send), absent here.
 */
public class GoodsAttachment implements MsgAttachment {
    private final String title;
    private final String desc;
    private final String img;
    private final MessageIntentBean url;
    private final String goodsType;

    public GoodsAttachment(String title, String desc, String img, MessageIntentBean url, String goodsType) {
        this.title = title;
        this.desc = desc;
        this.img = img;
        this.url = url;
        this.goodsType = goodsType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public MessageIntentBean getUrl() {
        return url;
    }

    public String getGoodsType() {
        return goodsType;
    }
}
