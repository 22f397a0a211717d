/*
 * Write-only request body listing the integer detail ids to delete; there is no getter.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

/**
 * 删除竞价明细：{record:[明细id]}
 */
public class DeleteBidDetailDto {

    private List<Integer> record;

    public void setRecord(List<Integer> record) {
        this.record = record;
    }
}
