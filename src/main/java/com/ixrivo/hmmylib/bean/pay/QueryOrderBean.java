package com.ixrivo.hmmylib.bean.pay;

/**
 * 订单查询条件（QueryOrderDto 的 dto）；树里没有调用方，没有字段
 */
public class QueryOrderBean {

}
