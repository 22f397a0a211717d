/*
 * Carries the inviteBidsOrderId for a bid-detail request; the no-argument constructor leaves it at
 * 0 until setInviteBidsOrderId runs.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyBidDetailBeanParam {

    public GetMyBidDetailBeanParam() {
    }

    public GetMyBidDetailBeanParam(int _id_) {
        inviteBidsOrderId = _id_;
    }

    private int inviteBidsOrderId;

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }
}
