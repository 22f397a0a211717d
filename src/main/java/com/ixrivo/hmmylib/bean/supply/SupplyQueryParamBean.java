/*
 * Write-only query condition for one spec parameter, filled through setters.
 */
package com.ixrivo.hmmylib.bean.supply;

/**
 * 供应查询的规格条件
 */
public class SupplyQueryParamBean {

    private String parameterTypeName;
    private int parameterValueType;
    /**
     * startValue and endValue are strings; unset strings stay null and unset ints are sent as 0.
     */
    private String startValue;
    private String endValue;
    /**
     * An int flag rather than a boolean, matching CommonParamResult.DataBean.
     */
    private int isRangeValue;

    public void setParameterTypeName(String parameterTypeName) {
        this.parameterTypeName = parameterTypeName;
    }

    public void setParameterValueType(int parameterValueType) {
        this.parameterValueType = parameterValueType;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public void setIsRangeValue(int isRangeValue) {
        this.isRangeValue = isRangeValue;
    }
}
