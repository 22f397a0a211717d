/*
 * Adds to BaseResult a list of DataBean rows, each a flat mutable record of one seedling listing
 * with ids, breed names, price, stock, counters, position and time strings. The list and every row
 * have plain getters and setters with no checks, so callers read fields straight from the elements
 * of getData(). Fields typed Object accept any value set, so callers must test the runtime type
 * before using them.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class CollectListResult extends BaseResult {

    /**
     * Null until setData runs, so a missing list and an empty list are separate states that a
     * caller should check for separately.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is a static nested class, so rows can be created without an enclosing CollectListResult
     * instance.
     */
    public static class DataBean {

        /**
         * All int id fields default to 0 when unset, so a 0 here cannot be told from a real zero
         * id.
         */
        private int seedlingId;
        private String breedName;
        private String breedAnotherNames;
        private String breedEnName;
        /**
         * publishStatus is a bare int with no listed values in this class, and its setter accepts
         * any int.
         */
        private int publishStatus;
        private int nurseryId;
        private int memberId;
        private int categoryId;
        private int breedId;
        private int companyId;
        private String photoUrl;
        /**
         * selfCode and nameplateCode are typed Object, so they hold whatever value is set,
         * including null, and reading them needs a type check or cast.
         */
        private Object selfCode;
        private Object nameplateCode;
        /**
         * hadNameplate is an int rather than a boolean, so any int can be stored, not only 0 and
         * 1, and nothing ties it to nameplateCode being set.
         */
        private int hadNameplate;
        private String seedlingPosition;
        /**
         * showPosition is separate from the string seedlingPosition, and neither setter updates
         * the other.
         */
        private int showPosition;
        private String seedlingAddr;
        /**
         * growTime is typed Object, unlike createTime and refurbishTime, which are Strings, so it
         * does not share their handling.
         */
        private Object growTime;
        /**
         * stockCount and startingSaleCount are independent ints, and nothing here keeps the
         * starting count at or below stock, or either value non-negative.
         */
        private int stockCount;
        /**
         * unitPrice is a double, so a price such as 12.5 keeps its fraction but is subject to
         * binary rounding; for example, 0.1 + 0.2 yields 0.30000000000000004, so sums should be
         * rounded before display.
         */
        private double unitPrice;
        /**
         * unitPriceRange and unitName are Object-typed, while unitPriceType is an int, and nothing
         * here links that type to whether unitPrice or unitPriceRange is filled.
         */
        private Object unitPriceRange;
        private int unitPriceType;
        private Object unitName;
        private int startingSaleCount;
        /**
         * favCount and clickCount are plain ints with no increment helpers, so each setter
         * replaces the count outright and any read-modify-write is left to the caller.
         */
        private int favCount;
        private int clickCount;
        private String seedlingTrait;
        /**
         * remark, atRow and atColumn are Object-typed and hold whatever value was set, so callers
         * must cast after a type check.
         */
        private Object remark;
        private Object atRow;
        private Object atColumn;
        /**
         * createTime and refurbishTime are stored as unparsed strings, so any ordering or date
         * comparison needs parsing by the caller.
         */
        private String createTime;
        private String refurbishTime;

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

        /**
         * Returns the stored Object unchanged, which may be null or any type.
         */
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

        public Object getGrowTime() {
            return growTime;
        }

        public void setGrowTime(Object growTime) {
            this.growTime = growTime;
        }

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

        public Object getUnitName() {
            return unitName;
        }

        public void setUnitName(Object unitName) {
            this.unitName = unitName;
        }

        public int getStartingSaleCount() {
            return startingSaleCount;
        }

        public void setStartingSaleCount(int startingSaleCount) {
            this.startingSaleCount = startingSaleCount;
        }

        public int getFavCount() {
            return favCount;
        }

        public void setFavCount(int favCount) {
            this.favCount = favCount;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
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

        public Object getAtRow() {
            return atRow;
        }

        public void setAtRow(Object atRow) {
            this.atRow = atRow;
        }

        public Object getAtColumn() {
            return atColumn;
        }

        public void setAtColumn(Object atColumn) {
            this.atColumn = atColumn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRefurbishTime() {
            return refurbishTime;
        }

        public void setRefurbishTime(String refurbishTime) {
            this.refurbishTime = refurbishTime;
        }
    }
}
