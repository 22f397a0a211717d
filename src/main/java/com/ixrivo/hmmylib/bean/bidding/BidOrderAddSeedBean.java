/*
 * Write-only request body for one nursery-stock line of a bid order. It has only setters, so
 * callers fill it field by field and nothing here reads the values back.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

/**
 * 竞价单苗木明细：inviteBidsDetailId 仅编辑时设置
 */
public class BidOrderAddSeedBean {
    private int inviteBidsOrderId;
    /**
     * Stays at the int default 0 unless set, so a new line sends 0 here.
     */
    private int inviteBidsDetailId;
    private int breedId;
    private String breedName;
    /**
     * Accepts any int; nothing here checks that the count is positive.
     */
    private int purchaseCount;
    private String unitName;
    private String remark;
    private String photoUrl;
    /**
     * Spec parameters of the line; stays null if never set.
     */
    private List<BidParameterDto> param;

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setParam(List<BidParameterDto> param) {
        this.param = param;
    }
}
