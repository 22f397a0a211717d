/*
 * Describes one parameter of a purchase detail: a type id and name, a value type, an id of its
 * own, and a value held as one or two strings with a unit. The class only stores these values and
 * does not check that they agree with each other.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class PhPurchaseDetailParameterDto {

    /**
     * An int rather than a boolean, with no value enforced. valueRange2 is kept whether or not
     * this marks a range, so readers decide which bounds to use.
     */
    private int isRangeValue;
    private int parameterValueType;
    private String parameterTypeName;
    /**
     * This id is a String, while seedlingParameterTypeId is an int, so the two cannot be compared
     * directly.
     */
    private String purchaseDetailParameterId;
    private int seedlingParameterTypeId;
    /**
     * The bounds are Strings, so comparing them as text misorders numbers: "10".compareTo("9") is
     * negative. Parse them before any numeric comparison.
     */
    private String valueRange1;
    private String valueRange2;
    private String valueUnit;


    public int getIsRangeValue() {
        return isRangeValue;
    }

    public void setIsRangeValue(int isRangeValue) {
        this.isRangeValue = isRangeValue;
    }

    public int getParameterValueType() {
        return parameterValueType;
    }

    public void setParameterValueType(int parameterValueType) {
        this.parameterValueType = parameterValueType;
    }

    public String getParameterTypeName() {
        return parameterTypeName;
    }

    public void setParameterTypeName(String parameterTypeName) {
        this.parameterTypeName = parameterTypeName;
    }

    public String getPurchaseDetailParameterId() {
        return purchaseDetailParameterId;
    }

    public void setPurchaseDetailParameterId(String purchaseDetailParameterId) {
        this.purchaseDetailParameterId = purchaseDetailParameterId;
    }

    public int getSeedlingParameterTypeId() {
        return seedlingParameterTypeId;
    }

    public void setSeedlingParameterTypeId(int seedlingParameterTypeId) {
        this.seedlingParameterTypeId = seedlingParameterTypeId;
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
}
