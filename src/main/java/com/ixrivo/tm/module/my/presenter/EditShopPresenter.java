/*
 * Drives the shop-editing screen. Each public method returns early if no view is attached, shows
 * progress, and sends one request through HttpClient's shop or supply API. The reply is read the
 * same way each time: a result code of 1 is success and goes to a view callback. Any other code is
 * shown as a toast of the server message, and a transport error is toasted from the exception
 * message. Subscriptions go through RxScheduler.Obs_io_main and are bound with the view's
 * bindAutoDispose. The presenter keeps no fields; the only shared state it writes is the shop bean
 * held by PageShareUtil.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.shop.AddShopDto;
import com.ixrivo.hmmylib.bean.shop.ShopCompleteResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.supply.GetNurseryDto;
import com.ixrivo.hmmylib.bean.supply.NurseryDto;
import com.ixrivo.hmmylib.bean.supply.NurseryListResult;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.EditShopContract;
import com.ixrivo.tm.util.PageShareUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditShopPresenter extends BasePresenter<EditShopContract.View> implements EditShopContract.Presenter {
    @Override
    public void editShop(AddShopDto dto) {
        // Without an attached view, mView would be dereferenced below, so nothing is sent. The
        // callbacks use mView without repeating this check.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // onSubmitStart is paired with onSubmitEnd in both the success and failure callbacks, so
        // the view sees one start and one end per request whatever the outcome.
        mView.onSubmitStart();
        // The dto is serialized with Gson and sent as a JSON request body rather than as map
        // parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getShopApi().editShop(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // Both hideLoading and onSubmitEnd run before the result code is
                        // inspected, so the view leaves its submitting state even when the server
                        // rejects the edit.
                        mView.hideLoading();
                        mView.onSubmitEnd();
                        // Only code 1 touches shared state. The submitted dto, not anything from
                        // the response, is stored in PageShareUtil before onSuccess is called. Any
                        // other code, for example 0, only toasts the message and leaves the stored
                        // bean as it was.
                        if (result.getResultCode() == 1) {
                            PageShareUtil.get().setShopBean(dto);
                            mView.onSuccess();
                        } else
                            ToastUtils.show(result.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        mView.onSubmitEnd();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void checkShop() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The map is sent empty; no parameters are supplied from this side.
        Map<String, Object> map = new HashMap<>();
        HttpClient.get().getShopApi().checkShop(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopNoNurseryResult>() {
                    @Override
                    public void onSuccess(ShopNoNurseryResult result) {
                        // On code 1 the result goes to getShopNoNurserySuccess without a
                        // hideLoading call here; only the failure paths hide loading in this
                        // method.
                        if (result.getResultCode() == 1) {
                            mView.getShopNoNurserySuccess(result);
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
    public void getNurseryList(final boolean silence) {
        if (!isViewAttached()) {
            return;
        }
        // silence suppresses both the loading indicator and the error toasts. hideLoading still
        // runs on every reply, so the indicator is cleared in either mode.
        if (!silence) {
            mView.showLoading();
        }
        GetNurseryDto getNurseryDto = new GetNurseryDto();
        NurseryDto nurseryDto = new NurseryDto();
        // The filter and paging values are fixed: a NurseryDto with type -1 and a PageDto built
        // from 1 and 20000 are wrapped into one GetNurseryDto and sent as JSON.
        nurseryDto.setNurseryType(-1);
        getNurseryDto.setDto(nurseryDto);
        getNurseryDto.setPage(new PageDto(1, 20000));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getNurseryDto));
        HttpClient.get().getSupplyApi().getNurseryList(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<NurseryListResult>() {
                    @Override
                    public void onSuccess(NurseryListResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // silence is handed on with the data, so the view receives the same
                            // mode it was requested in.
                            mView.getNurserySuccess(result.getData(), silence);
                        } else if (!silence) {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (!silence)
                            ToastUtils.show(e.getMessage());
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getCompleteShopInfo(int shopId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The shop id is sent under the key StoreID.
        map.put("StoreID", shopId);
        HttpClient.get().getShopApi().getCompleteShopInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopCompleteResult>() {
                    @Override
                    public void onSuccess(ShopCompleteResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // Code 1 hands the full ShopCompleteResult to the view.
                            mView.getShopCompleteInfoSuccess(result);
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
