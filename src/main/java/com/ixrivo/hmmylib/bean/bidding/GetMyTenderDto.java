/*
 * Wraps a GetMyTenderBean in pageBean, which the constructor sets and the getter and setter later
 * read or replace.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyTenderDto {
    private GetMyTenderBean pageBean;

    public GetMyTenderDto(GetMyTenderBean _tenderBean_) {
        pageBean = _tenderBean_;
    }

    public GetMyTenderBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(GetMyTenderBean pageBean) {
        this.pageBean = pageBean;
    }
}
