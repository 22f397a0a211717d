/*
 * Drives the payment screen through HttpClient's pay API: it fetches order info for a company,
 * buys a deposit, and requests order data for the two payment channels. Each method returns early
 * without an attached view, subscribes through RxScheduler.Obs_io_main bound to bindAutoDispose,
 * and treats result code 1 as success. Successful order info and channel orders are handed to view
 * callbacks, while the deposit purchase only toasts its outcome. Failure messages from the server
 * or from exceptions are shown as toasts rather than passed to the view.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.pay.AliPayOrderResult;
import com.ixrivo.hmmylib.bean.pay.OrderDto;
import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.OrdersBean;
import com.ixrivo.hmmylib.bean.pay.WxOrderResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.PayContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {
    @Override
    public void getOrderInfo(int forUserId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The argument forUserId is sent under the key companyId.
        map.put("companyId", forUserId);
        HttpClient.get().getPayApi().getPayOrderInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<OrderResult>() {
                    @Override
                    public void onSuccess(OrderResult result) {
                        // On code 1 the result goes to getOrderSuccess without a hideLoading call
                        // here; only the failure paths call hideLoading.
                        if (result.getResultCode() == 1) {
                            mView.getOrderSuccess(result);
                        } else {
                            mView.hideLoading();
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void purchaseDeposit(OrdersBean ordersBean) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The OrdersBean is wrapped in an OrderDto and serialized with Gson into a JSON body.
        OrderDto orderDto = new OrderDto(ordersBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(orderDto));
        HttpClient.get().getPayApi().buyDeposit(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        // The view gets no callback for this request. Code 1 shows a fixed success
                        // toast, and any other code shows the server message.
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("购买成功");
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void aliPay(int totalFee, String outTradeNo, String orderType) {
        if (!isViewAttached()) {
            return;
        }
        // aliPay and wxPay build the same three-key map. For example, aliPay(100, "A1", "T") sends
        // amtTotal=100, orderId=A1 and orderType=T, with totalFee passed through unchanged as an
        // int.
        HashMap<String, Object> map = new HashMap<>();
        map.put("amtTotal", totalFee);
        map.put("orderId", outTradeNo);
        map.put("orderType", orderType);
        HttpClient.get().getPayApi().aliPay(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<AliPayOrderResult>() {
                    @Override
                    public void onSuccess(AliPayOrderResult result) {
                        // hideLoading runs before the outcome is handled, and a code-1 result is
                        // passed whole to getAlipayOrder.
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getAlipayOrder(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void wxPay(int totalFee, String outTradeNo, String orderType) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("amtTotal", totalFee);
        map.put("orderId", outTradeNo);
        map.put("orderType", orderType);
        // Same request shape as aliPay, sent to wxPay instead, with the reply typed as
        // WxOrderResult.
        HttpClient.get().getPayApi().wxPay(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<WxOrderResult>() {
                    @Override
                    public void onSuccess(WxOrderResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // On code 1 the whole WxOrderResult goes to getWxPayOrder; other codes
                            // only toast.
                            mView.getWxPayOrder(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
