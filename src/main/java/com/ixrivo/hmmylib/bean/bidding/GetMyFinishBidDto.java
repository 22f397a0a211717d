/*
 * Wraps a GetMyBidBean in its pageBean field; getRecord and setRecord read and replace that same
 * field.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyFinishBidDto {

    private GetMyBidBean pageBean;

    public GetMyFinishBidDto(GetMyBidBean _bean_) {
        pageBean = _bean_;
    }

    public GetMyBidBean getRecord() {
        return pageBean;
    }

    public void setRecord(GetMyBidBean record) {
        this.pageBean = record;
    }
}
