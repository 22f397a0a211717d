/*
 * Pairs a MySupplyQueryDto, held in a field named query, with a PageDto for paging; both are null
 * until set.
 */
package com.ixrivo.hmmylib.bean.supply;

public class MySupplyListDto {
    private MySupplyQueryDto query;
    private PageDto page;

    public MySupplyQueryDto getQuery() {
        return query;
    }

    public void setQuery(MySupplyQueryDto query) {
        this.query = query;
    }

    public PageDto getPage() {
        return page;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
