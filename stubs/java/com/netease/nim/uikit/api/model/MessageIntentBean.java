// Stand-in for the NIM UIKit fork's MessageIntentBean: which item a goods card opens (a supply id, or a purchase and its line).
package com.netease.nim.uikit.api.model;

public class MessageIntentBean {
    private final int id;
    private final int purchaseId;
    private final int detailId;

    public MessageIntentBean(int id) {
        this(id, 0, 0);
    }

    public MessageIntentBean(int purchaseId, int detailId) {
        this(0, purchaseId, detailId);
    }

    private MessageIntentBean(int id, int purchaseId, int detailId) {
        this.id = id;
        this.purchaseId = purchaseId;
        this.detailId = detailId;
    }
}
