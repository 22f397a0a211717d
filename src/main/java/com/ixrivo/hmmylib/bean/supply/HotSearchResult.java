/*
 * Response listing hot search entries, each a searchId and a searchKey.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, not a number, so no numeric parsing happens here.
         */
        private String searchId;
        private String searchKey;

        public String getSearchId() {
            return searchId;
        }

        public String getSearchKey() {
            return searchKey;
        }
    }
}
