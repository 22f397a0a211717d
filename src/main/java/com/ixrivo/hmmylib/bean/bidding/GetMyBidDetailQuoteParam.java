/*
 * Holds the order id and detail id for a detail-quote request, each with its own getter and
 * setter.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyBidDetailQuoteParam {
    private int inviteBidsDetailId;
    private int inviteBidsOrderId;

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public GetMyBidDetailQuoteParam(){

    }

    /**
     * Sets only the order id. inviteBidsDetailId stays 0 until setInviteBidsDetailId is called, so
     * a caller that needs both ids must also call that setter.
     */
    public GetMyBidDetailQuoteParam(int _inviteBidsOrderId) {
        inviteBidsOrderId = _inviteBidsOrderId;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }
}
