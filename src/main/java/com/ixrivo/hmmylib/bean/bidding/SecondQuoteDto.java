/*
 * Write-only request body pairing one bid detail id with the SecondQuoteBean entries invited to
 * quote again; neither field is read back here.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

/**
 * 邀请二次竞价：明细id与被邀请的报价
 */
public class SecondQuoteDto {

    private int detailId;
    private List<SecondQuoteBean> bidsDetailQuoteDtoList;

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setBidsDetailQuoteDtoList(List<SecondQuoteBean> bidsDetailQuoteDtoList) {
        this.bidsDetailQuoteDtoList = bidsDetailQuoteDtoList;
    }
}
