/*
 * Write-only request body for submitting a new breed: callers fill it through setters, and the
 * private fields are what gets serialized, so it has no getters.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

/**
 * 新增品种（待审核）
 */
public class BreedDto {

    private String breedName;
    /**
     * Primitive int, so it is sent as 0 unless setCategoryId is called.
     */
    private int categoryId;
    private String breedAnotherName;
    private String remark;
    /**
     * Stays null unless setParameterTypeList is called.
     */
    private List<AddBreedParamDto> parameterTypeList;

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setBreedAnotherName(String breedAnotherName) {
        this.breedAnotherName = breedAnotherName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setParameterTypeList(List<AddBreedParamDto> parameterTypeList) {
        this.parameterTypeList = parameterTypeList;
    }
}
