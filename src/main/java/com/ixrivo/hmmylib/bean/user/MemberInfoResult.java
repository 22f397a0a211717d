/*
 * Wraps the current logged-in member's info: the response's data object is held as a
 * SimpleMemberInfo, reached through getData.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 类描述：获取当前登录用户信息
 */
public class MemberInfoResult extends BaseResult {
    /**
     * code : 200
     * msg : 查询成功
     */

    private SimpleMemberInfo data;


    public SimpleMemberInfo getData() {
        return data;
    }

    public void setData(SimpleMemberInfo data) {
        this.data = data;
    }
}
