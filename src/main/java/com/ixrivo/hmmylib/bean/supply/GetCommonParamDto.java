/*
 * Query body for spec parameters, filled through setters only; page nests a PageDto, and unset int
 * fields are sent as 0.
 */
package com.ixrivo.hmmylib.bean.supply;

/**
 * 查询通用规格参数
 */
public class GetCommonParamDto {

    private String name;
    private int status;
    private int type;
    private PageDto page;

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
