/*
 * Drives the company auth-status, order and deposit steps for an attached view through four
 * separate user and payment API calls. Each method returns early without a view, shows loading and
 * subscribes through the shared RxScheduler transformer and the view's bindAutoDispose. Result
 * code 1 counts as success. The status query and deposit purchase hide loading before branching.
 * getOrderInfo and depositBackBalance hide it only on failure, so it is still shown when
 * getOrderSuccess or callBackDepositSuccess runs. The calls share no state; the company id comes
 * from the caller or from UserInfo.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.pay.OrderDto;
import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.OrdersBean;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.ShortListContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShortListPresenter extends BasePresenter<ShortListContract.View> implements ShortListContract.Presenter{


    @Override
    public void getShortListStatus(int record) {

        if (!isViewAttached()) return;

        mView.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The int argument is sent under the key record.
        map.put("record", record);

        HttpClient.get().getUserApi().getCompanyAuthStatus(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<QueryCompanyInfoResult>() {
                    @Override
                    public void onSuccess(QueryCompanyInfoResult result) {
                        mView.hideLoading();

                        if (result.getResultCode() == 1) {
                            mView.onQueryStatusSuccess(result);
                        }else {
                            // Both a rejected code and a network error reach the view through
                            // onFail with a message string, unlike the other methods here, which
                            // toast directly.
                            mView.onFail(result.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        mView.onFail(e.getMessage());
                    }
                });

    }

    @Override
    public void getOrderInfo(int companyId) {
        if (!isViewAttached()) return;

        mView.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("companyId", companyId);

        HttpClient.get().getPayApi().getPayOrderInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<OrderResult>() {
                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        // Loading is not hidden on this path; it remains shown while
                        // getOrderSuccess runs.
                        if (orderResult.getResultCode() == 1) {
                            mView.getOrderSuccess(orderResult);
                        }else {
                            mView.hideLoading();
                            ToastUtils.show(orderResult.getResultMsg());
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
        if (!isViewAttached()) return;

        mView.showLoading();

        // The order bean is wrapped in an OrderDto and serialized with GsonUtils to form the JSON
        // body.
        OrderDto orderDto = new OrderDto(ordersBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(orderDto));

        HttpClient.get().getPayApi().buyDeposit(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();

                        if (baseHintResult.getResultCode() == 1) {
                            mView.purchaseSuccess();
                        } else {
                            ToastUtils.show(baseHintResult.getResultMsg());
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
    public void depositBackBalance() {
        if (!isViewAttached()) return;

        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // The company id comes from the stored UserInfo rather than an argument; account,
        // accountName and code are sent as empty strings.
        params.put("companyId", UserInfo.get().getCompanyId());
        params.put("account","");
        params.put("accountName","");
        params.put("code","");

        HttpClient.get().getPayApi().callBackDeposit(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // As in getOrderInfo, success leaves loading shown when
                        // callBackDepositSuccess runs; only rejections and errors hide it here.
                        if (result.getResultCode() == 1) {
                            mView.callBackDepositSuccess();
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
}
