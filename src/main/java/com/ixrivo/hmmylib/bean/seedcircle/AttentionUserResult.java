/*
 * Response listing followed members with id, nickname, photo, follow time and a follow flag.
 */
package com.ixrivo.hmmylib.bean.seedcircle;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 我关注的人
 */
public class AttentionUserResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int collectMemberId;
        private String nickName;
        private String photoUrl;
        /**
         * Kept as a raw string.
         */
        private String createTime;
        /**
         * The only field with a setter, which lets the client flip an entry's follow state in
         * place; the other fields stay as received.
         */
        private boolean attention;

        public int getCollectMemberId() {
            return collectMemberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }
    }
}
