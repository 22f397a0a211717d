/*
 * Parcelable description of one parameter of a bidding detail: a name, two range bounds, a unit,
 * type ids and a range flag. writeToParcel writes the nine fields in a fixed order. CREATOR
 * rebuilds an instance through the protected constructor, which reads them back in that same
 * order. getIsRangeValue folds every stored value except 2 into 1, while the parcel carries the
 * raw value.
 */
package com.ixrivo.hmmylib.bean.bidding;

import android.os.Parcel;
import android.os.Parcelable;

public class BidDetailParamBean implements Parcelable {

    private int inviteBidsDetailId;
    /**
     * Unlike inviteBidsDetailId, this id is a String, so matching the two kinds of id needs a
     * conversion.
     */
    private String bidsDetailParameterId;
    private String parameterTypeName;
    private String valueRange1;
    private String valueRange2;
    private String valueUnit;
    private int seedlingParameterTypeId;
    private int parameterValueType;
    /**
     * 取值范围
     * 1为没有取值范围
     * 2为有取值范围
     */
    private int isRangeValue;

    /**
     * Must mirror writeToParcel field for field. Adding or swapping a field on only one side
     * shifts every later read; for example, valueRange1 would receive the text written for
     * valueRange2.
     */
    protected BidDetailParamBean(Parcel in) {
        inviteBidsDetailId = in.readInt();
        bidsDetailParameterId = in.readString();
        parameterTypeName = in.readString();
        valueRange1 = in.readString();
        valueRange2 = in.readString();
        valueUnit = in.readString();
        seedlingParameterTypeId = in.readInt();
        parameterValueType = in.readInt();
        isRangeValue = in.readInt();
    }

    public int getIsRangeValue() {
        // Any value other than 2, including the default 0 or a stray 3, comes back as 1, so
        // callers only ever see 1 or 2.
        return isRangeValue != 2 ? 1 : isRangeValue;
    }

    public void setIsRangeValue(int isRangeValue) {
        this.isRangeValue = isRangeValue;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public String getBidsDetailParameterId() {
        return bidsDetailParameterId;
    }

    public void setBidsDetailParameterId(String bidsDetailParameterId) {
        this.bidsDetailParameterId = bidsDetailParameterId;
    }

    public String getParameterTypeName() {
        return parameterTypeName;
    }

    public void setParameterTypeName(String parameterTypeName) {
        this.parameterTypeName = parameterTypeName;
    }

    public String getValueRange1() {
        return valueRange1;
    }

    public void setValueRange1(String valueRange1) {
        this.valueRange1 = valueRange1;
    }

    public String getValueRange2() {
        return valueRange2;
    }

    public void setValueRange2(String valueRange2) {
        this.valueRange2 = valueRange2;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public int getSeedlingParameterTypeId() {
        return seedlingParameterTypeId;
    }

    public void setSeedlingParameterTypeId(int seedlingParameterTypeId) {
        this.seedlingParameterTypeId = seedlingParameterTypeId;
    }

    public int getParameterValueType() {
        return parameterValueType;
    }

    public void setParameterValueType(int parameterValueType) {
        this.parameterValueType = parameterValueType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inviteBidsDetailId);
        dest.writeString(bidsDetailParameterId);
        dest.writeString(parameterTypeName);
        dest.writeString(valueRange1);
        dest.writeString(valueRange2);
        dest.writeString(valueUnit);
        dest.writeInt(seedlingParameterTypeId);
        dest.writeInt(parameterValueType);
        // Writes the raw field rather than the getter's result, so a stored 0 stays 0 after a
        // parcel round trip and still reads as 1.
        dest.writeInt(isRangeValue);
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel; newArray only allocates
     * the array, leaving every slot null.
     */
    public static final Creator<BidDetailParamBean> CREATOR = new Creator<BidDetailParamBean>() {
        @Override
        public BidDetailParamBean createFromParcel(Parcel in) {
            return new BidDetailParamBean(in);
        }

        @Override
        public BidDetailParamBean[] newArray(int size) {
            return new BidDetailParamBean[size];
        }
    };
}
