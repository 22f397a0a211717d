/*
 * Page request for system messages: pageNum and pageSize select the page, and a nested ParamBean
 * filters by member, a date string and read state. Every field has both a getter and a setter.
 */
package com.ixrivo.hmmylib.bean.push;

/**
 * 系统消息分页查询（fastjson 按 getter 序列化）
 */
public class PushHistoryBean {

    private int pageNum;
    private int pageSize;
    private ParamBean param;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {
        private int memberId;
        private String dateFormatTime;
        /**
         * Integer, not int, so it stays null until set and a request can leave the read state
         * unspecified; memberId, being an int, always has a value, 0 by default.
         */
        private Integer readStatus;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getDateFormatTime() {
            return dateFormatTime;
        }

        public void setDateFormatTime(String dateFormatTime) {
            this.dateFormatTime = dateFormatTime;
        }

        public Integer getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(Integer readStatus) {
            this.readStatus = readStatus;
        }
    }
}
