package com.ixrivo.hmmylib.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 竞标历史项
 */
@Entity
public class BidHistory {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 邀请竞价订单ID
     */
    private int inviteBidsOrderId;
    /**
     * 会员id
     */
    private int memberId;
    /**
     * 报价截止时间
     */
    private String quoteEndTime;
    /**
     * 购买品种
     */
    private String detailBreeds;
    /**
     * 详细地址
     */
    private String useSeedlingAddr;
    /**
     * 定位位置
     */
    private String useSeedlingPosition;
    /**
     * 邀请竞价订单标题
     */
    private String inviteBidsTitle;
    /**
     * 联系人名称
     */
    private String buyerName;

    @Generated(hash = 556784836)
    public BidHistory(Long id, int inviteBidsOrderId, int memberId,
            String quoteEndTime, String detailBreeds, String useSeedlingAddr,
            String useSeedlingPosition, String inviteBidsTitle, String buyerName) {
        this.id = id;
        this.inviteBidsOrderId = inviteBidsOrderId;
        this.memberId = memberId;
        this.quoteEndTime = quoteEndTime;
        this.detailBreeds = detailBreeds;
        this.useSeedlingAddr = useSeedlingAddr;
        this.useSeedlingPosition = useSeedlingPosition;
        this.inviteBidsTitle = inviteBidsTitle;
        this.buyerName = buyerName;
    }

    @Generated(hash = 1742175337)
    public BidHistory() {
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

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getDetailBreeds() {
        return detailBreeds;
    }

    public void setDetailBreeds(String detailBreeds) {
        this.detailBreeds = detailBreeds;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public String getInviteBidsTitle() {
        return inviteBidsTitle;
    }

    public void setInviteBidsTitle(String inviteBidsTitle) {
        this.inviteBidsTitle = inviteBidsTitle;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }
}
