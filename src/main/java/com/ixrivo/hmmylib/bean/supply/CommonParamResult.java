/*
 * Response listing spec parameter definitions, each holding a parameter name, an int value type
 * code, a range string, a unit and an isRangeValue flag.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 通用规格参数列表
 */
public class CommonParamResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Getters only; int fields read 0 and strings null when absent from the response.
     */
    public static class DataBean {
        private String parameterTypeName;
        private int parameterValueType;
        private String parameterValueRange;
        private String parameterValueUnit;
        /**
         * Kept as an int flag rather than a boolean, matching the int isRangeValue in
         * SupplyQueryParamBean.
         */
        private int isRangeValue;

        public String getParameterTypeName() {
            return parameterTypeName;
        }

        public int getParameterValueType() {
            return parameterValueType;
        }

        public String getParameterValueRange() {
            return parameterValueRange;
        }

        public String getParameterValueUnit() {
            return parameterValueUnit;
        }

        public int getIsRangeValue() {
            return isRangeValue;
        }
    }
}
