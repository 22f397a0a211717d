/*
 * Holds the parameters for ordering quotes as a mutable bean: two integer ids, an optional price
 * range and three optional ordering fields, each read and written through a plain getter and
 * setter. The ids are primitives and read as 0 until set. The price bounds and ordering fields are
 * boxed and stay null until set, so a caller can tell an unset value from zero.
 */
package com.ixrivo.hmmylib.bean.bidding;

/**
 * 计算报价顺序
 */
public class QueryBidQuoteDto {
    /**
     * 邀请竞价订单id
     **/
    private int inviteBidsOrderId;
    /**
     * 邀请竞价明细id
     **/
    private int inviteBidsDetailId;
    /**
     * 报价起始值
     **/
    private Double startPrice;
    /**
     * 报价结束值
     **/
    private Double endPrice;
    /**
     * 价格排序
     **/
    private Integer priceOrder;
    /**
     * 距离排序
     **/
    private Integer distanceOrder;
    /**
     * 报价数量排序
     **/
    private Integer quoteCountOrder;

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    /**
     * Returns null, not 0.0, when no start price has been set, so unboxing it into a double
     * without a check would throw; the same holds for the end price and the three ordering
     * getters.
     */
    public Double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Double startPrice) {
        this.startPrice = startPrice;
    }

    public Double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(Double endPrice) {
        this.endPrice = endPrice;
    }

    public Integer getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(Integer priceOrder) {
        this.priceOrder = priceOrder;
    }

    public Integer getDistanceOrder() {
        return distanceOrder;
    }

    public void setDistanceOrder(Integer distanceOrder) {
        this.distanceOrder = distanceOrder;
    }

    public Integer getQuoteCountOrder() {
        return quoteCountOrder;
    }

    public void setQuoteCountOrder(Integer quoteCountOrder) {
        this.quoteCountOrder = quoteCountOrder;
    }
}
