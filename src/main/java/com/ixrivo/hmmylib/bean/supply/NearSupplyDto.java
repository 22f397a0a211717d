/*
 * Pairs a NearSupplyQueryDto, held in a field named query, with a PageDto for paging; both are
 * null until set.
 */
package com.ixrivo.hmmylib.bean.supply;

public class NearSupplyDto {
    private NearSupplyQueryDto query;
    private PageDto page;

    public NearSupplyQueryDto getQuery() {
        return query;
    }

    public void setQuery(NearSupplyQueryDto query) {
        this.query = query;
    }

    public PageDto getPage() {
        return page;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
