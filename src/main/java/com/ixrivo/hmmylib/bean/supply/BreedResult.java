/*
 * Describes one breed with its category, icon, remarks, audit fields and a list of parameter
 * types, and can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel is read back
 * sequentially with no field names; CREATOR is how the platform rebuilds instances from that
 * stream. ParameterTypeListBean is a plain nested holder for one parameter type.
 */
package com.ixrivo.hmmylib.bean.supply;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BreedResult implements Parcelable {

    private int breedId;
    private String breedName;
    /**
     * breedEnName and anotherNameModel are typed as Object and, together with parameterTypeList,
     * are not written to a Parcel, so a copy rebuilt from one has all three null.
     */
    private Object breedEnName;
    private int categoryId;
    private int breedStatus;
    private String iconUrl;
    private String remark;
    private int addUserId;
    private String addTime;
    private int updaterId;
    private String updateTime;
    private Object anotherNameModel;
    private String categoryName;
    private String breedAnotherName;
    private List<ParameterTypeListBean> parameterTypeList;

    private String iConSrc;
    private String param;

    /**
     * Separate from remark; both are parceled, remark right after iconUrl and remarks as the last
     * value.
     */
    private String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, String, int, int, String,
     * String, int, String, int, then six Strings ending with param, iConSrc, remarks. Adding or
     * moving a field here without the same change in writeToParcel shifts every later read onto
     * the wrong value.
     */
    protected BreedResult(Parcel in) {
        breedId = in.readInt();
        breedName = in.readString();
        categoryId = in.readInt();
        breedStatus = in.readInt();
        iconUrl = in.readString();
        remark = in.readString();
        addUserId = in.readInt();
        addTime = in.readString();
        updaterId = in.readInt();
        updateTime = in.readString();
        categoryName = in.readString();
        breedAnotherName = in.readString();
        param = in.readString();
        iConSrc = in.readString();
        remarks = in.readString();
    }

    /**
     * Static field that the platform uses to unmarshal BreedResult; createFromParcel delegates to
     * the protected constructor.
     */
    public static final Creator<BreedResult> CREATOR = new Creator<BreedResult>() {
        @Override
        public BreedResult createFromParcel(Parcel in) {
            return new BreedResult(in);
        }

        // newArray only allocates a typed array of the given size, with every slot null.
        @Override
        public BreedResult[] newArray(int size) {
            return new BreedResult[size];
        }
    };

    /**
     * Accessor keeps the field's spelling iConSrc, giving getiConSrc rather than a standard bean
     * name.
     */
    public String getiConSrc() {
        return iConSrc;
    }

    public void setiConSrc(String iConSrc) {
        this.iConSrc = iConSrc;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public Object getBreedEnName() {
        return breedEnName;
    }

    public void setBreedEnName(Object breedEnName) {
        this.breedEnName = breedEnName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getBreedStatus() {
        return breedStatus;
    }

    public void setBreedStatus(int breedStatus) {
        this.breedStatus = breedStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(int addUserId) {
        this.addUserId = addUserId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(int updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getAnotherNameModel() {
        return anotherNameModel;
    }

    public void setAnotherNameModel(Object anotherNameModel) {
        this.anotherNameModel = anotherNameModel;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBreedAnotherName() {
        return breedAnotherName;
    }

    public void setBreedAnotherName(String breedAnotherName) {
        this.breedAnotherName = breedAnotherName;
    }

    public List<ParameterTypeListBean> getParameterTypeList() {
        return parameterTypeList;
    }

    public void setParameterTypeList(List<ParameterTypeListBean> parameterTypeList) {
        this.parameterTypeList = parameterTypeList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used; each write pairs with a read at the same position in the
     * Parcel constructor, e.g. param is the thirteenth value and must stay thirteenth in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(breedId);
        parcel.writeString(breedName);
        parcel.writeInt(categoryId);
        parcel.writeInt(breedStatus);
        parcel.writeString(iconUrl);
        parcel.writeString(remark);
        parcel.writeInt(addUserId);
        parcel.writeString(addTime);
        parcel.writeInt(updaterId);
        parcel.writeString(updateTime);
        parcel.writeString(categoryName);
        parcel.writeString(breedAnotherName);
        parcel.writeString(param);
        parcel.writeString(iConSrc);
        parcel.writeString(remarks);
    }

    /**
     * Plain nested holder for one parameter type of a breed; it does not implement Parcelable, and
     * parameterTypeList is not written to the Parcel.
     */
    public static class ParameterTypeListBean {

        private String parameterTypeName;
        private int parameterValueType;
        private String parameterValueRange;
        private String parameterValueUnit;
        /**
         * Links the parameter type to a breed by int id; nothing here ties it to the enclosing
         * BreedResult's own breedId.
         */
        private int breedId;
        private int parameterTypeStatus;
        /**
         * Declared last though its accessors come first; like parameterTypeStatus it is an int
         * that reads as 0 until set.
         */
        private int seedlingParameterTypeId;

        public int getSeedlingParameterTypeId() {
            return seedlingParameterTypeId;
        }

        public void setSeedlingParameterTypeId(int seedlingParameterTypeId) {
            this.seedlingParameterTypeId = seedlingParameterTypeId;
        }

        public String getParameterTypeName() {
            return parameterTypeName;
        }

        public void setParameterTypeName(String parameterTypeName) {
            this.parameterTypeName = parameterTypeName;
        }

        public int getParameterValueType() {
            return parameterValueType;
        }

        public void setParameterValueType(int parameterValueType) {
            this.parameterValueType = parameterValueType;
        }

        public String getParameterValueRange() {
            return parameterValueRange;
        }

        public void setParameterValueRange(String parameterValueRange) {
            this.parameterValueRange = parameterValueRange;
        }

        public int getBreedId() {
            return breedId;
        }

        public void setBreedId(int breedId) {
            this.breedId = breedId;
        }

        public int getParameterTypeStatus() {
            return parameterTypeStatus;
        }

        public void setParameterTypeStatus(int parameterTypeStatus) {
            this.parameterTypeStatus = parameterTypeStatus;
        }

        public String getParameterValueUnit() {
            return parameterValueUnit;
        }

        public void setParameterValueUnit(String parameterValueUnit) {
            this.parameterValueUnit = parameterValueUnit;
        }
    }
}
