/*
 * Response for login: data holds token, wyToken, two flags and a member record, and MemberBean
 * nests company entries in companyDtos. Every type here exposes getters only, so values come only
 * from the response. A missing member or companyDtos reads null.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 登录/刷新登录返回
 */
public class LoginResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compare HttpClient, whose interceptor adds a token header to each request using the
         * value UserInfo returns.
         */
        private String token;
        private String wyToken;
        /**
         * Boolean that reads false when absent.
         */
        private boolean oldAndNewUser;
        /**
         * Kept as an unparsed string.
         */
        private String weChatTempCode;
        private MemberBean member;

        public String getToken() {
            return token;
        }

        public String getWyToken() {
            return wyToken;
        }

        public boolean isOldAndNewUser() {
            return oldAndNewUser;
        }

        public String getWeChatTempCode() {
            return weChatTempCode;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {
            private int memberId;
            private String nickName;
            private String tel;
            private String photoUrl;
            /**
             * Int code that reads 0 when absent; the same name appears in RecommendResult and
             * MemberListResult.
             */
            private int realNameStatus;
            private String remark;
            private List<CompanyDtosBean> companyDtos;

            public int getMemberId() {
                return memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getTel() {
                return tel;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public int getRealNameStatus() {
                return realNameStatus;
            }

            public String getRemark() {
                return remark;
            }

            public List<CompanyDtosBean> getCompanyDtos() {
                return companyDtos;
            }
        }
    }
}
