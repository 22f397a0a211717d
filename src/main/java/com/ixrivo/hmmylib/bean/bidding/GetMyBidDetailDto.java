/*
 * Wraps one GetMyBidDetailBean in a pageBean field, which stays null until setPageBean is called.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyBidDetailDto {
    private GetMyBidDetailBean pageBean;

    public GetMyBidDetailBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(GetMyBidDetailBean pageBean) {
        this.pageBean = pageBean;
    }
}
