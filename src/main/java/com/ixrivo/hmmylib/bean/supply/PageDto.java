/*
 * Paging pair of pageIndex and pageSize, set through the constructor or the setters.
 */
package com.ixrivo.hmmylib.bean.supply;

/**
 * 分页参数
 */
public class PageDto {

    private int pageIndex;
    private int pageSize;

    /**
     * Leaves both values at 0 until the setters are called.
     */
    public PageDto() {
    }

    public PageDto(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
