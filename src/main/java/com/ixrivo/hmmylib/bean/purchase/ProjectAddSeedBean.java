/*
 * Write-only seedling line for a project request. Compared with DemandDetailDto it drops the
 * address, position and note fields, adds a remark, and carries a list of BidParameterDto
 * specifications.
 */
package com.ixrivo.hmmylib.bean.purchase;

import com.ixrivo.hmmylib.bean.bidding.BidParameterDto;

import java.util.List;

/**
 * 工程项目新增/编辑的苗木明细
 */
public class ProjectAddSeedBean {

    /**
     * Both ids are int and stay 0 if not set.
     */
    private int purchaseId;
    private int purchaseDetailId;
    private int breedId;
    private String breedName;
    private int purchaseCount;
    private String unitName;
    private String remark;
    private String photoUrl;
    /**
     * The list is stored by reference as passed, so later changes the caller makes to it are seen
     * here; null is accepted.
     */
    private List<BidParameterDto> param;

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseDetailId(int purchaseDetailId) {
        this.purchaseDetailId = purchaseDetailId;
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
