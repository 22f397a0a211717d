/*
 * Describes one quote parameter of a seedling breed together with the values a user typed for it.
 * As a Parcelable it can be passed between Android components. The protected constructor and
 * writeToParcel handle the same ten fields in the same order, because a parcel is read back
 * sequentially. bidsDetailParameterId and standard are not written, so a rebuilt copy has them as
 * null and 0. getItemType maps parameterValueType onto the TYPE constants so a multi-type list
 * adapter can pick an input view for each parameter.
 */
package com.ixrivo.hmmylib.bean.supply;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 报价参数bean
 */


public class SeedParameterBean implements MultiItemEntity, Parcelable {

    /**
     * 枚举类型，下拉列表显示
     */
    public static final int TYPE_ENUM = 1;
    /**
     * 文本类型，输入框显示
     */
    public static final int TYPE_TEXT = 2;
    /**
     * 日期类型，日期选择显示
     */
    public static final int TYPE_DATE = 3;
    /**
     *  整型
     */
    public static final int TYPE_INT = 4;

    /**
     *  现金
     * */
    public static final int TYPE_CASH = 5;



    private String bidsDetailParameterId;//苗木被购详情参数id

    private int seedlingParameterId;//苗木报价参数表id

    private int seedlingParameterTypeId;//报价属性参数类型id

    private int isRangeValue;//	    :int 是否区间值，1不是区间值，2是区间值

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    /**
     * Declared after its accessors. Field order in the class has no effect on the parcel layout,
     * which only writeToParcel fixes.
     */
    private int standard;//是否是规格

    private String parameterTypeName;//报价属性参数类型名称

    private int parameterValueType;//报价属性参数值类型，枚举在SysEnum内，1枚举，2文本，3日期


    /**
     * Holds the options of a TYPE_ENUM parameter in one string; nothing in this class splits it.
     */
    private String parameterValueRange;//报价属性参数枚举值，以Ｊ隔开

    private int breedId;//该参数所属苗木品种id


    private String parameterValueUnit;//	    :string 参数值单位

    private String inputValue;//采购输入参数值

    private String inputValue1;//采购输入参数值1

    public SeedParameterBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field needs a read and a
     * write at matching positions, or every later field is read from the wrong slot.
     */
    protected SeedParameterBean(Parcel in) {
        seedlingParameterId = in.readInt();
        seedlingParameterTypeId = in.readInt();
        isRangeValue = in.readInt();
        parameterTypeName = in.readString();
        parameterValueType = in.readInt();
        parameterValueRange = in.readString();
        breedId = in.readInt();
        parameterValueUnit = in.readString();
        inputValue = in.readString();
        inputValue1 = in.readString();
    }

    /**
     * Normalises the flag: 2 is returned as is and any other value becomes 1. For example, a
     * stored 0, the default when it was never set, reads as 1, and a stored 3 also reads as 1.
     */
    public int getIsRangeValue() {
        if (isRangeValue!=2){
            return 1;
        }else {
            return isRangeValue;
        }
    }

      public void setIsRangeValue(int isRangeValue) {
        this.isRangeValue = isRangeValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seedlingParameterId);
        dest.writeInt(seedlingParameterTypeId);
        // Writes the raw field, not getIsRangeValue, so an unset 0 crosses the parcel as 0 and is
        // turned into 1 only when read through the getter.
        dest.writeInt(isRangeValue);
        dest.writeString(parameterTypeName);
        dest.writeInt(parameterValueType);
        dest.writeString(parameterValueRange);
        dest.writeInt(breedId);

        dest.writeString(parameterValueUnit);
        dest.writeString(inputValue);
        dest.writeString(inputValue1);
    }

    public String getBidsDetailParameterId() {
        return bidsDetailParameterId;
    }

    public void setBidsDetailParameterId(String bidsDetailParameterId) {
        this.bidsDetailParameterId = bidsDetailParameterId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    public int getSeedlingParameterId() {
        return seedlingParameterId;
    }

    public void setSeedlingParameterId(int seedlingParameterId) {
        this.seedlingParameterId = seedlingParameterId;
    }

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

    public String getParameterValueUnit() {
        return parameterValueUnit;
    }

    public void setParameterValueUnit(String parameterValueUnit) {
        this.parameterValueUnit = parameterValueUnit;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public String getInputValue1() {
        return inputValue1;
    }

    public void setInputValue1(String inputValue1) {
        this.inputValue1 = inputValue1;
    }

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<SeedParameterBean> CREATOR = new Creator<SeedParameterBean>() {
        @Override
        public SeedParameterBean createFromParcel(Parcel in) {
            return new SeedParameterBean(in);
        }

        @Override
        public SeedParameterBean[] newArray(int size) {
            return new SeedParameterBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Treats 0, the default when parameterValueType was never set, as TYPE_TEXT so the item
        // gets a text input. Every other value is passed through: 5 gives TYPE_CASH, and an
        // undefined 7 stays 7 and reaches the adapter unchanged.
        if (getParameterValueType() == 0) {
            return TYPE_TEXT;
        }
        return getParameterValueType();
    }
}
