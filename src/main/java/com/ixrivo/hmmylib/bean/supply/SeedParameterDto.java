/*
 * Holds one parameter value of a supply, given as a lower and an upper bound plus a unit. It is
 * tied to a supply id, a parameter id and a parameter type id.
 */
package com.ixrivo.hmmylib.bean.supply;

public class SeedParameterDto {
    /**
     * The int ids default to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int seedlingId;                 //   供应Id
    private int seedlingParameterId;        //   供应参数Id
    private String parameterTypeName;	    //   参数类型名称
    /**
     * Both bounds are Strings, so this class neither compares them nor checks that valueRange1 is
     * not above valueRange2.
     */
    private String valueRange1;             //   区间最小值
    private String valueRange2;             //   区间最大值
    private String valueUnit;               //   参数值单位
    /**
     * Reads 0 until setSeedlingParameterTypeId is called, like the other int ids.
     */
    private int seedlingParameterTypeId;

    public int getSeedlingParameterId() {
        return seedlingParameterId;
    }

    public void setSeedlingParameterId(int seedlingParameterId) {
        this.seedlingParameterId = seedlingParameterId;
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

    public int getSeedlingId() {
        return seedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        this.seedlingId = seedlingId;
    }

    public int getSeedlingParameterTypeId() {
        return seedlingParameterTypeId;
    }

    public void setSeedlingParameterTypeId(int seedlingParameterTypeId) {
        this.seedlingParameterTypeId = seedlingParameterTypeId;
    }
}
