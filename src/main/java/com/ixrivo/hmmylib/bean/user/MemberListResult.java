/*
 * Response listing members where each entry exposes only realNameStatus, an int that reads 0 when
 * absent.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 会员列表（认证状态）
 */
public class MemberListResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int realNameStatus;

        public int getRealNameStatus() {
            return realNameStatus;
        }
    }
}
