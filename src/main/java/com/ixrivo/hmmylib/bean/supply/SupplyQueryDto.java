/*
 * Holds the filters for a supply search: store and company ids, price ordering and range, location
 * text and code, breed name and ids, category, and a list of attribute filters. Fields are read
 * and written only through getters and setters, which store values as given without checking them.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

public class SupplyQueryDto {
    /**
     * Four fields start with a capital letter, so their setters assign without this. because the
     * lowercase parameter name differs in case; the getter names still give the properties
     * storeID, priceOrder, position and addrCode.
     */
    private int StoreID;// 店铺Id
    private int PriceOrder; //价格排序
    private String Position; //用户输入的地理位置
    private String AddrCode; //用户输入的地址代码
    private int companyId;
    private String breedName;
    /**
     * Nothing here keeps startPrice at or below endPrice; when unset, both read 0.0.
     */
    private double startPrice; //苗价区间起始价格
    private double endPrice;  //苗价区间终止价格
    private int categoryId; // 苗木种类id
    private int breedId;  // 品种id
    /**
     * Held by reference and null until set.
     */
    private List<SupplyQueryParamBean> parameterType;  //苗木属性查询

    public int getStoreID() {
        return StoreID;
    }

    public void setStoreID(int storeID) {
        StoreID = storeID;
    }

    public int getPriceOrder() {
        return PriceOrder;
    }

    public void setPriceOrder(int priceOrder) {
        PriceOrder = priceOrder;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getAddrCode() {
        return AddrCode;
    }

    public void setAddrCode(String addrCode) {
        AddrCode = addrCode;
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

    public List<SupplyQueryParamBean> getParameterType() {
        return parameterType;
    }

    public void setParameterType(List<SupplyQueryParamBean> parameterType) {
        this.parameterType = parameterType;
    }
}
