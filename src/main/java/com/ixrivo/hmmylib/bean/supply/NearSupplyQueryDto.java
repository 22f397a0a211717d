/*
 * Holds the filter values for a nearby-supply query: a position string, a company, a breed name
 * and id, a category, a price range and a list of parameter filters. Each value sits behind a
 * plain getter and setter pair, with no logic in between.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

public class NearSupplyQueryDto {
    /**
     * Stays null until setPosition is called. The field name starts with a capital letter, so the
     * setter assigns it without a this prefix and the lower-case parameter does not shadow it.
     */
    private String Position;//：string，小程序端请求此接口时，Position字段有值，否则默认从该账号绑定的苗圃地址中拿取坐标进行距离设置),
    private int companyId;//：int,(苗圃主id，本人苗木列表页调本接口传此参数),
    private String breedName;//：string,
    /**
     * Unset price bounds read as 0.0, and nothing here keeps startPrice at or below endPrice.
     */
    private double startPrice;//：double,
    private double endPrice;//：double,

    private int categoryId;//：int,
    private int breedId;//苗木品种id

    /**
     * Parameter filters; null until setParameterType is called.
     */
    private List<SupplyParamsDto> ParameterType;



    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public List<SupplyParamsDto> getParameterType() {
        return ParameterType;
    }

    public void setParameterType(List<SupplyParamsDto> parameterType) {
        ParameterType = parameterType;
    }


}
