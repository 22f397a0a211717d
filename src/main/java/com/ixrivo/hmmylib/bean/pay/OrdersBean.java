/*
 * Read-only order entry with id, total and type.
 */
package com.ixrivo.hmmylib.bean.pay;

/**
 * 待支付订单，金额单位为分
 */
public class OrdersBean {

    private String orderId;
    /**
     * As an int, the total tops out at 2147483647 fen, about 21.47 million in the main unit.
     */
    private int amtTotal;
    private String orderType;

    public String getOrderId() {
        return orderId;
    }

    public int getAmtTotal() {
        return amtTotal;
    }

    public String getOrderType() {
        return orderType;
    }
}
