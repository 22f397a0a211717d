/*
 * Response with two views built from one ListBean type: list holds many entries, while
 * memberRecommendDto holds one. Both share the same fields, so the same getters read either. Every
 * type exposes getters only; missing ints read 0, and missing strings, lists and objects read
 * null.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 我推荐注册的会员，以及推荐我的人
 */
public class RecommendResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * A single ListBean, not a list; null when the response leaves it out.
         */
        private ListBean memberRecommendDto;

        public List<ListBean> getList() {
            return list;
        }

        public ListBean getMemberRecommendDto() {
            return memberRecommendDto;
        }

        public static class ListBean {
            private int memberId;
            private int storeId;
            private String photoUrl;
            private String nickName;
            private String tel;
            /**
             * Kept as an unparsed string.
             */
            private String registerDate;
            /**
             * realNameStatus and checkRealName are separate int codes; MemberDto filters on the
             * same two names as nullable Integers.
             */
            private int realNameStatus;
            private int checkRealName;

            public int getMemberId() {
                return memberId;
            }

            public int getStoreId() {
                return storeId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getTel() {
                return tel;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public int getRealNameStatus() {
                return realNameStatus;
            }

            public int getCheckRealName() {
                return checkRealName;
            }
        }
    }
}
