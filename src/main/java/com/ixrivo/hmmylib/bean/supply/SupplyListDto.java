/*
 * Pairs a paging descriptor with supply search criteria in one request object; both are held by
 * reference and stay null until set.
 */
package com.ixrivo.hmmylib.bean.supply;

public class SupplyListDto {

    /**
     * 前端传入的分页相关的
     */
    private PageDto page;

    /**
     * 供应查询
     */
    private SupplyQueryDto query;

    public SupplyQueryDto getQuery() {
        return query;
    }

    public void setQuery(SupplyQueryDto query) {
        this.query = query;
    }

    public PageDto getPage() {
        return page;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
