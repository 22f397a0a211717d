/*
 * Wraps one OrdersBean passed in at construction and never replaced.
 */
package com.ixrivo.hmmylib.bean.pay;

public class OrderDto {
    private OrdersBean dto;

    public OrderDto(OrdersBean dto) {
        this.dto = dto;
    }
}
