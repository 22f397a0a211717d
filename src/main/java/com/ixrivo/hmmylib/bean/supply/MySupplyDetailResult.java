/*
 * Carries the detail of one seedling supply entry as the data payload of a result extending
 * BaseResult. DataBean holds the entry's identifiers, location, stock, pricing, text fields, photo
 * list and parameter list as plain properties. Every accessor passes its field through unchanged
 * except getStartingSaleCount, which turns a stored 0 into 1, so that getter and its stored field
 * can differ.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class MySupplyDetailResult extends BaseResult {

    /**
     * Null until setData is called; callers must check it before reading DataBean fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing result; its ints default to 0
     * and its references to null.
     */
    public static class DataBean {

        /**
         * Id fields are int, so an id that was never set reads as 0.
         */
        private int seedlingId;
        private int breedId;
        private String breedName;
        private String breedAnotherNames;
        private String breedEnName;
        private int nurseryId;
        private int memberId;
        private int categoryId;
        private int companyId;
        private String photoUrl;
        /**
         * selfCode, nameplateCode, unitPriceRange, remark and atColumn are typed as Object, so
         * callers must check the runtime type or cast before use.
         */
        private Object selfCode;
        private Object nameplateCode;
        /**
         * Stored as int rather than boolean; this class gives it no allowed range.
         */
        private int hadNameplate;
        private String seedlingPosition;
        private int showPosition;
        private String seedlingAddr;
        private String growTime;
        private int stockCount;
        /**
         * unitPrice is a double, so binary rounding applies to amounts; no currency scale is kept
         * here.
         */
        private double unitPrice;
        private Object unitPriceRange;
        /**
         * unitPriceType is a plain int read back as stored; nothing in this class links it to
         * unitPrice or unitPriceRange.
         */
        private int unitPriceType;
        private String unitName;
        /**
         * Raw stored value; read it through getStartingSaleCount, which replaces 0 with 1.
         */
        private int startingSaleCount;
        private String seedlingTrait;
        private Object remark;
        /**
         * atRow is a String while atColumn is an Object, so the two must be handled as different
         * types.
         */
        private String atRow;
        private Object atColumn;
        private int publishStatus;
        /**
         * Both lists are returned as the stored reference, so changes through a returned list
         * affect this object; they are null until set.
         */
        private List<SupplyPhotoBean> photoList;
        private List<SeedParameterDto> paramsList;

        public int getSeedlingId() {
            return seedlingId;
        }

        public void setSeedlingId(int seedlingId) {
            this.seedlingId = seedlingId;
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

        public String getBreedEnName() {
            return breedEnName;
        }

        public void setBreedEnName(String breedEnName) {
            this.breedEnName = breedEnName;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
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

        public int getBreedId() {
            return breedId;
        }

        public void setBreedId(int breedId) {
            this.breedId = breedId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public Object getSelfCode() {
            return selfCode;
        }

        public void setSelfCode(Object selfCode) {
            this.selfCode = selfCode;
        }

        public Object getNameplateCode() {
            return nameplateCode;
        }

        public void setNameplateCode(Object nameplateCode) {
            this.nameplateCode = nameplateCode;
        }

        public int getHadNameplate() {
            return hadNameplate;
        }

        public void setHadNameplate(int hadNameplate) {
            this.hadNameplate = hadNameplate;
        }

        public String getSeedlingPosition() {
            return seedlingPosition;
        }

        public void setSeedlingPosition(String seedlingPosition) {
            this.seedlingPosition = seedlingPosition;
        }

        public int getShowPosition() {
            return showPosition;
        }

        public void setShowPosition(int showPosition) {
            this.showPosition = showPosition;
        }

        public String getSeedlingAddr() {
            return seedlingAddr;
        }

        public void setSeedlingAddr(String seedlingAddr) {
            this.seedlingAddr = seedlingAddr;
        }

        public String getGrowTime() {
            return growTime;
        }

        public void setGrowTime(String growTime) {
            this.growTime = growTime;
        }

        /**
         * stockCount has no lower bound here; a negative value is stored and returned as given.
         */
        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public Object getUnitPriceRange() {
            return unitPriceRange;
        }

        public void setUnitPriceRange(Object unitPriceRange) {
            this.unitPriceRange = unitPriceRange;
        }

        public int getUnitPriceType() {
            return unitPriceType;
        }

        public void setUnitPriceType(int unitPriceType) {
            this.unitPriceType = unitPriceType;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Treats an unset or zero value as 1, e.g. a stored 0 returns 1 and a stored 5 returns 5;
         * negative values pass through unchanged, so -2 returns -2.
         */
        public int getStartingSaleCount() {
            if (startingSaleCount == 0)
                return 1;

            return startingSaleCount;
        }

        /**
         * Stores the value as given, including 0; the substitution of 1 happens only on read, so
         * setStartingSaleCount(0) followed by the getter yields 1.
         */
        public void setStartingSaleCount(int startingSaleCount) {
            this.startingSaleCount = startingSaleCount;
        }

        public String getSeedlingTrait() {
            return seedlingTrait;
        }

        public void setSeedlingTrait(String seedlingTrait) {
            this.seedlingTrait = seedlingTrait;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getAtRow() {
            return atRow;
        }

        public void setAtRow(String atRow) {
            this.atRow = atRow;
        }

        public Object getAtColumn() {
            return atColumn;
        }

        public void setAtColumn(Object atColumn) {
            this.atColumn = atColumn;
        }

        public List<SupplyPhotoBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<SupplyPhotoBean> photoList) {
            this.photoList = photoList;
        }

        /**
         * Elements are SeedParameterDto objects, returned as stored with no sorting or filtering.
         */
        public List<SeedParameterDto> getParamsList() {
            return paramsList;
        }

        public void setParamsList(List<SeedParameterDto> paramsList) {
            this.paramsList = paramsList;
        }

    }
}
