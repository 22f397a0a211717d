/*
 * Response carrying temporary access credentials: a key id, a key secret, a security token and an
 * expiration, all plain strings behind getters.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * OSS 临时访问凭证
 */
public class OssTokenResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as a string; this class neither parses it nor checks it against the clock.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
