/*
 * Response listing app service entries, each a code and name pair filled from the parsed response;
 * the list can hold several entries, so callers choose which code to use.
 */
package com.ixrivo.hmmylib.bean.qr;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 应用服务配置（取 appServiceCode）
 */
public class QrAppServiceIdResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String appServiceCode;
        private String appServiceName;

        public String getAppServiceCode() {
            return appServiceCode;
        }

        public String getAppServiceName() {
            return appServiceName;
        }
    }
}
