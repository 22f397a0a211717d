/*
 * Wraps the GetMyBidBean passed to the constructor in a record field, which setRecord can replace
 * later.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class GetMyBidDto {

    private GetMyBidBean record;

    public GetMyBidDto(GetMyBidBean _bean_) {
        record = _bean_;
    }

    public GetMyBidBean getRecord() {
        return record;
    }

    public void setRecord(GetMyBidBean record) {
        this.record = record;
    }
}
