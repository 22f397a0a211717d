/*
 * One specification parameter of a purchase line; read-only and Serializable, so it can travel
 * inside PurchaseDetailBean.
 */
package com.ixrivo.hmmylib.bean.purchase;

import java.io.Serializable;

/**
 * 采购明细的规格参数
 */
public class PurchaseParamBean implements Serializable {

    /**
     * The parameter id is a String while the type id is an int.
     */
    private String purchaseDetailParameterId;
    private int seedlingParameterTypeId;
    private String parameterTypeName;
    private int parameterValueType;
    /**
     * The bounds are strings, not numbers, so any comparison needs parsing first.
     */
    private String valueRange1;
    private String valueRange2;
    private String valueUnit;
    /**
     * An int flag rather than a boolean.
     */
    private int isRangeValue;

    public String getPurchaseDetailParameterId() {
        return purchaseDetailParameterId;
    }

    public int getSeedlingParameterTypeId() {
        return seedlingParameterTypeId;
    }

    public String getParameterTypeName() {
        return parameterTypeName;
    }

    public int getParameterValueType() {
        return parameterValueType;
    }

    public String getValueRange1() {
        return valueRange1;
    }

    public String getValueRange2() {
        return valueRange2;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public int getIsRangeValue() {
        return isRangeValue;
    }
}
