/*
 * Holds the settings of one breed parameter as five plain properties with unchecked getters and
 * setters.
 */
package com.ixrivo.hmmylib.bean.supply;

public class AddBreedParamDto {
    /**
     * Fields start with capitals while accessors use standard bean names, so the setters assign
     * without this because the lower-case parameter never shadows the field.
     */
    private int IsRangeValue;
    private String ParameterTypeName ;
    /**
     * An int, not an enum; the class accepts any value, and an unset one reads as 0.
     */
    private int ParameterValueType;
    private String ParameterValueRange;
    private String ParameterValueUnit ;

    public int getIsRangeValue() {
        return IsRangeValue;
    }

    public void setIsRangeValue(int isRangeValue) {
        IsRangeValue = isRangeValue;
    }

    public String getParameterTypeName() {
        return ParameterTypeName;
    }

    public void setParameterTypeName(String parameterTypeName) {
        ParameterTypeName = parameterTypeName;
    }

    public int getParameterValueType() {
        return ParameterValueType;
    }

    public void setParameterValueType(int parameterValueType) {
        ParameterValueType = parameterValueType;
    }

    public String getParameterValueRange() {
        return ParameterValueRange;
    }

    public void setParameterValueRange(String parameterValueRange) {
        ParameterValueRange = parameterValueRange;
    }

    public String getParameterValueUnit() {
        return ParameterValueUnit;
    }

    public void setParameterValueUnit(String parameterValueUnit) {
        ParameterValueUnit = parameterValueUnit;
    }
}
