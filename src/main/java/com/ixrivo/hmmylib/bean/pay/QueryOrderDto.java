/*
 * Wraps one QueryOrderBean, set only by the constructor, never replaced.
 */
package com.ixrivo.hmmylib.bean.pay;

public class QueryOrderDto {
    private QueryOrderBean dto;

    public QueryOrderDto(QueryOrderBean dto) {
        this.dto = dto;
    }
}
