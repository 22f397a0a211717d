/*
 * Holds one PageDto, set only through the constructor and never replaced by any method.
 */
package com.ixrivo.hmmylib.bean.supply;

public class CommonPageDto {
    private PageDto page;

    public CommonPageDto(PageDto page) {
        this.page = page;
    }
}
