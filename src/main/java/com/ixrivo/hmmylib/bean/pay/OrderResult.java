/*
 * Payment order response: data holds a status flag and the list of orders to pay, each an
 * OrdersBean.
 */
package com.ixrivo.hmmylib.bean.pay;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 支付订单信息，status 为 1 表示余额足够
 */
public class OrderResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any value other than 1, including the default 0, is not the balance-sufficient case.
         */
        private int status;
        private List<OrdersBean> orders;

        public int getStatus() {
            return status;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }
    }
}
