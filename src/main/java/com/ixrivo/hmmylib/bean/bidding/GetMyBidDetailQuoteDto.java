/*
 * Wraps one GetMyBidDetaiQuotelBean as pageBean behind a plain getter and setter; it starts as
 * null.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyBidDetailQuoteDto {

    private GetMyBidDetaiQuotelBean pageBean;


    public GetMyBidDetaiQuotelBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(GetMyBidDetaiQuotelBean pageBean) {
        this.pageBean = pageBean;
    }
}
