/*
 * Response listing app configuration entries, each with a code, a name and a note; callers pick
 * the code they need from the list.
 */
package com.ixrivo.hmmylib.bean.qr;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 应用配置（取 appCode）
 */
public class QrAppIdResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read-only; the values come only from the parsed response.
         */
        private String appCode;
        private String appName;
        private String note;

        public String getAppCode() {
            return appCode;
        }

        public String getAppName() {
            return appName;
        }

        public String getNote() {
            return note;
        }
    }
}
