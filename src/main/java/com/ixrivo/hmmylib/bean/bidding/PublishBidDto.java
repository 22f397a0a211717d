/*
 * Wraps one BidOrderBean in its record field, which stays null until setRecord runs.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class PublishBidDto {


    private BidOrderBean record;

    public BidOrderBean getRecord() {
        return record;
    }

    public void setRecord(BidOrderBean record) {
        this.record = record;
    }


}
