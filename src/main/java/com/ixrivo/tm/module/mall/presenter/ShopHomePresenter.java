/*
 * Drives a shop home screen: loading a shop's details, following and unfollowing the shop, and
 * checking the current user's shop. Each method sends a small map through HttpClient, composes
 * with RxScheduler.Obs_io_main, and binds the subscription to the view with bindAutoDispose. A
 * resultCode of 1 counts as success and goes to a view callback. Other results are mostly toasted,
 * while checkShop reports failures to the view instead. The presenter holds no state beyond the
 * attached view from BasePresenter.
 */
package com.ixrivo.tm.module.mall.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.shop.ShopDetailResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.contract.ShopHomeContract;

import java.util.HashMap;

public class ShopHomePresenter extends BasePresenter<ShopHomeContract.View> implements ShopHomeContract.Presenter {


    @Override
    public void getCompanyInfo(int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        HashMap<String, Integer> map = new HashMap<>();
        // The detail lookup keys the id as "storeID", while collect and uncollect below send
        // "StoreID"; each endpoint gets its own spelling.
        map.put("storeID", id);
        HttpClient.get().getShopApi().getShopDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopDetailResult>() {
                    @Override
                    public void onSuccess(ShopDetailResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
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
    public void collectCompany(int id) {
        if (!isViewAttached()) return;
        HashMap<String, Integer> map = new HashMap<>();
        map.put("StoreID", id);
        mView.showLoading();
        // Following goes through the supply API, not the shop API used for details and checkShop.
        HttpClient.get().getSupplyApi().collectShop(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // Only a signal reaches the view; no server data is passed on.
                            mView.collectSuccess();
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
    public void unCollectCompany(int id) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("StoreID", id);
        mView.showLoading();
        // Sends the same StoreID map as collectCompany, but calls unCollectShop and reports
        // through unCollectSuccess.
        HttpClient.get().getSupplyApi().unCollectShop(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.unCollectSuccess();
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
    public void checkShop() {
        if (!isViewAttached()) return;
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        HttpClient.get().getShopApi().checkShop(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopNoNurseryResult>() {
                    @Override
                    public void onSuccess(ShopNoNurseryResult result) {
                        // hideLoading runs only on the failure paths here; on success the result
                        // goes to getShopNoNurserySuccess with loading still shown.
                        if (result.getResultCode() == 1){
                            mView.getShopNoNurserySuccess(result);
                        }else {
                            mView.hideLoading();
                            mView.getShopNoNurseryFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport errors reach the view through getShopNoNurseryFail with the
                        // throwable's message, the same callback used for a non-1 result, rather
                        // than as a toast.
                        mView.hideLoading();
                        mView.getShopNoNurseryFail(e.getMessage());
                    }
                });
    }
}
