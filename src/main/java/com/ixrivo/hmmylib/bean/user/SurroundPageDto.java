/*
 * Carries a single PageDto under the property page, read and written through getPage and setPage.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.supply.PageDto;

/**
 * <p>描述：周边-汇友列表服务</p>
 */
public class SurroundPageDto {
    private PageDto page;

    public PageDto getPage() {
        return page;
    }

    public void setPage(PageDto page) {
        this.page = page;
    }
}
