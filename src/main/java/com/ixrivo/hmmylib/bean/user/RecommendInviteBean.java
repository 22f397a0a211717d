/*
 * Write-only paging request that wraps a MemberDto as param; pageNum and pageSize are 0 and param
 * null until they are set.
 */
package com.ixrivo.hmmylib.bean.user;

/**
 * 推荐注册列表分页：{pageNum,pageSize,param}
 */
public class RecommendInviteBean {

    private int pageNum;
    private int pageSize;
    private MemberDto param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(MemberDto param) {
        this.param = param;
    }
}
