/*
 * Response for home or launch-page modules. Data is a list of entries, and each entry pairs a
 * jsonData tag with a list of untyped objects that callers parse further once the module is known.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 首页/启动页模块数据，jsonData 区分模块，list 按模块再解析
 */
public class AppHomeResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String jsonData;
        /**
         * The element type is Object, so parsing leaves generic values here that must be converted
         * for each module.
         */
        private List<Object> list;

        public String getJsonData() {
            return jsonData;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public List<Object> getList() {
            return list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }
    }
}
