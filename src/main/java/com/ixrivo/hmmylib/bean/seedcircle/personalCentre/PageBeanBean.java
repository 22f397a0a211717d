/*
 * Write-only page request for personal-centre lists, wrapped by PersonalGetListModel; its param is
 * a ParamBean naming the member.
 */
package com.ixrivo.hmmylib.bean.seedcircle.personalCentre;

/**
 * 个人中心列表分页：{pageNum,pageSize,param}
 */
public class PageBeanBean {

    private int pageNum;
    private int pageSize;
    private ParamBean param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }
}
