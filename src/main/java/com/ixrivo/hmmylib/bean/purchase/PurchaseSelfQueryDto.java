/*
 * Groups three parts of a purchase self-query: a demand detail, an order, and a list of detail
 * parameters. Each is held by reference and is null until set.
 */
package com.ixrivo.hmmylib.bean.purchase;

import java.util.List;

public class PurchaseSelfQueryDto {
    private DemandDetailDto demandDetailDto;
    private OrderDto orderDto;
    /**
     * The list may be null or empty; nothing here checks it or copies it.
     */
    private List<PhPurchaseDetailParameterDto> parameterDtos;

    public DemandDetailDto getDemandDetailDto() {
        return demandDetailDto;
    }

    public void setDemandDetailDto(DemandDetailDto demandDetailDto) {
        this.demandDetailDto = demandDetailDto;
    }

    public OrderDto getOrderDto() {
        return orderDto;
    }

    public void setOrderDto(OrderDto orderDto) {
        this.orderDto = orderDto;
    }

    public List<PhPurchaseDetailParameterDto> getParameterDtos() {
        return parameterDtos;
    }

    public void setParameterDtos(List<PhPurchaseDetailParameterDto> parameterDtos) {
        this.parameterDtos = parameterDtos;
    }
}
