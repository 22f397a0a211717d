package com.ixrivo.hmmylib.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SecondReason {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 邀请竞价订单ID
     */
    private int inviteBidsOrderId;

    /**
     * 二次竞价明细报价id
     */
    private String bidsDetailQuoteId;
    /**
     * 输入原因
     */
    private String inputReason;
    /**
     * 选择原因
     */
    private String checkReason;
    /**
     * 输入人id
     */
    private int memberId;

    @Generated(hash = 1981613954)
    public SecondReason(Long id, int inviteBidsOrderId, String bidsDetailQuoteId,
            int memberId, String inputReason, String checkReason) {
        this.id = id;
        this.inviteBidsOrderId = inviteBidsOrderId;
        this.bidsDetailQuoteId = bidsDetailQuoteId;
        this.memberId = memberId;
        this.inputReason = inputReason;
        this.checkReason = checkReason;
    }

    @Generated(hash = 1358328346)
    public SecondReason() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public String getBidsDetailQuoteId() {
        return bidsDetailQuoteId;
    }

    public void setBidsDetailQuoteId(String bidsDetailQuoteId) {
        this.bidsDetailQuoteId = bidsDetailQuoteId;
    }

    public String getInputReason() {
        return inputReason;
    }

    public void setInputReason(String inputReason) {
        this.inputReason = inputReason;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

}
