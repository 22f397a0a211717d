/*
 * Wraps a single BidOrderAddSeedBean as record, set through the one-argument constructor or the
 * setter; the no-argument constructor leaves it null.
 */
package com.ixrivo.hmmylib.bean.bidding;

public class BidOrderAddSeedDto {
    private BidOrderAddSeedBean record;

    public BidOrderAddSeedDto() {
    }

    public BidOrderAddSeedDto(BidOrderAddSeedBean record) {
        this.record = record;
    }

    public BidOrderAddSeedBean getRecord() {
        return record;
    }

    public void setRecord(BidOrderAddSeedBean record) {
        this.record = record;
    }
}
