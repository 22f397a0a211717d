/*
 * Declares the payment contract. The presenter loads an order by id, requests a WeChat Pay or
 * Alipay order for an order id with a body and client IP, and buys a deposit from an OrdersBean.
 * The view receives the order, the WeChat order or the Alipay order.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.pay.AliPayOrderResult;
import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.OrdersBean;
import com.ixrivo.hmmylib.bean.pay.WxOrderResult;
import com.ixrivo.tm.base.BaseView;

public interface PayContract {
    interface View extends BaseView {

        void getOrderSuccess(OrderResult result);

        void getWxPayOrder(WxOrderResult result);

        void getAlipayOrder(AliPayOrderResult result);
    }

    interface Presenter {
        void getOrderInfo(int orderId);

        void wxPay(int orderId, String body, String spbillCreateIp);

        void aliPay(int orderId, String body, String spbillCreateIp);

        void purchaseDeposit(OrdersBean ordersBean);
    }

    interface Model {

    }
}
