/*
 * Gathers the data of one seedling supply entry: nursery-only store fields, ids for supply,
 * company, breed, nursery, member and category, stock, starting sale count, price type and price,
 * names, location, traits, and nested lists of SupplyPhotoDto and SeedParameterDto. All members
 * are plain fields behind getters and setters, and nothing is computed or validated here.
 * PublishSupplyDto carries one instance of it in its dto field.
 */
package com.ixrivo.hmmylib.bean.supply;

import java.util.List;

public class SeedlingInfoInsertDto {
    //苗圃专用
    private String breedAnotherNames;   //苗木品种昵称，有的叫其昵称有的叫其中文名，用JB分割
    /**
     * Capitalised fields such as this one are set without this, since the parameter name differs
     * from the field only in case.
     */
    private int StoreID;                //苗圃id
    private String StoreName;           //苗圃名称

    /**
     * An int, so an unset supply id reads as 0.
     */
    private int SeedlingId;              //供应id
    private String AddrCode;             //地址码
    /**
     * Row and grow time are Strings; no parsing or numeric checks happen here.
     */
    private String AtRow;                //供应所在行数
    private String GrowTime;             //生长时间
    /**
     * Defaults to 0, and nothing checks it against stockCount.
     */
    private int StartingSaleCount;       //起售数

    private int companyId;              //   公司ID
    private String UnitName;            //   单位名称，枚举值内
    private String PhotoUrl;            //   产品介绍照片路径
    private int breedId;                //   苗木品种ID
    /**
     * nurseryId and StoreID are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private int nurseryId;              //   苗圃ID
    private int memberId;               //   用户ID
    private int categoryId;             //   苗木种类ID
    private int stockCount;             //   存量
    /**
     * Nothing here checks that unitPriceType is 1 or 2 or reads unitPrice according to it. An
     * unset type reads 0.
     */
    private int unitPriceType;          //   报价类型,1-单价，2-总价
    /**
     * A double, so prices carry binary floating-point rounding; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double unitPrice;           //   单价
    private String breedName;           //   品种名称
    private String seedlingPosition;    //   经纬度
    private String seedlingAddr;        //   苗源地
    private String seedlingTrait;       //   产品特点
    /**
     * The accessors for this list are named getPhotoDtos and setPhotoDtos, not after the field.
     * Code that maps members by field name sees photoList, while code that uses the accessors sees
     * PhotoDtos.
     */
    private List<SupplyPhotoDto> photoList; //  图片列表
    /**
     * Same split as photoList: the field is paramsList but its accessors are getParameterDtos and
     * setParameterDtos.
     */
    private List<SeedParameterDto> paramsList;  //参数列表

    /**
     * Unset, it reads 0, which is neither of the two listed states.
     */
    private int Modificationend;  //是否下架,1是下架、2是上架

    private String Operatorend; //操作说明

    public String getOperatorend() {
        return Operatorend;
    }

    public void setOperatorend(String operatorend) {
        Operatorend = operatorend;
    }

    public int getModificationend() {
        return Modificationend;
    }

    public void setModificationend(int modificationend) {
        Modificationend = modificationend;
    }

    /**
     * The StartingSaleCount getter and setter are split around the StoreName accessors; member
     * order in the class has no effect on behaviour.
     */
    public int getStartingSaleCount() {
        return StartingSaleCount;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setStartingSaleCount(int startingSaleCount) {
        StartingSaleCount = startingSaleCount;
    }

    public int getStoreID() {
        return StoreID;
    }

    public void setStoreID(int storeID) {
        StoreID = storeID;
    }

    public String getAddrCode() {
        return AddrCode;
    }

    public void setAddrCode(String addrCode) {
        AddrCode = addrCode;
    }

    public int getSeedlingId() {
        return SeedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        SeedlingId = seedlingId;
    }

    public String getAtRow() {
        return AtRow;
    }

    public void setAtRow(String atRow) {
        AtRow = atRow;
    }

    public String getGrowTime() {
        return GrowTime;
    }

    public void setGrowTime(String growTime) {
        GrowTime = growTime;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public int getNurseryId() {
        return nurseryId;
    }

    public void setNurseryId(int nurseryId) {
        this.nurseryId = nurseryId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getUnitPriceType() {
        return unitPriceType;
    }

    public void setUnitPriceType(int unitPriceType) {
        this.unitPriceType = unitPriceType;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getBreedAnotherNames() {
        return breedAnotherNames;
    }

    public void setBreedAnotherNames(String breedAnotherNames) {
        this.breedAnotherNames = breedAnotherNames;
    }

    public String getSeedlingPosition() {
        return seedlingPosition;
    }

    public void setSeedlingPosition(String seedlingPosition) {
        this.seedlingPosition = seedlingPosition;
    }

    public String getSeedlingAddr() {
        return seedlingAddr;
    }

    public void setSeedlingAddr(String seedlingAddr) {
        this.seedlingAddr = seedlingAddr;
    }

    public String getSeedlingTrait() {
        return seedlingTrait;
    }

    public void setSeedlingTrait(String seedlingTrait) {
        this.seedlingTrait = seedlingTrait;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes to it shows
     * up in this object.
     */
    public List<SupplyPhotoDto> getPhotoDtos() {
        return photoList;
    }

    public void setPhotoDtos(List<SupplyPhotoDto> photoList) {
        this.photoList = photoList;
    }

    public List<SeedParameterDto> getParameterDtos() {
        return paramsList;
    }

    public void setParameterDtos(List<SeedParameterDto> paramsList) {
        this.paramsList = paramsList;
    }
}
