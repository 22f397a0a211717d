/*
 * Pairs a NurseryDto with a PageDto for paging, each null until its setter is called.
 */
package com.ixrivo.hmmylib.bean.supply;

public class GetNurseryDto {
    private NurseryDto dto;
    private PageDto page;

    public NurseryDto getDto() {
        return dto;
    }

    public void setDto(NurseryDto dto) {
        this.dto = dto;
    }

    public PageDto getPage() {
        return page;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
