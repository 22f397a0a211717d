/*
 * Write-only; memberId stays 0 until setMemberId is called.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

/**
 * 个人中心列表查询的会员
 */
public class ParamBean {

    private int memberId;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
