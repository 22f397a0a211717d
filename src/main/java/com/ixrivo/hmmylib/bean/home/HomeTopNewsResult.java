/*
 * Response listing home headline items, each with an int id, a title and a publish time kept as a
 * raw string.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 首页头条
 */
public class HomeTopNewsResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * As an int, this is 0 when never filled.
         */
        private int newsId;
        private String newsTitle;
        private String publishTime;

        public int getNewsId() {
            return newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }
}
