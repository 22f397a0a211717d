/*
 * Presenter for the product detail screen: it loads one supply listing and toggles whether the
 * user has collected it. Each call skips when no view is attached and shows loading. On a result
 * code of 1 or a server rejection it hides loading; rejections are toasted. Transport errors go
 * instead to the view's onFail with the exception message. Detail comes from the supply API, while
 * collect and uncollect use the user API.
 */
package com.ixrivo.tm.module.mall.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.supply.SupplyDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.contract.ProductDetailContract;

import java.util.HashMap;

/**
 * 商品详情
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View>
        implements ProductDetailContract.Presenter {
    @Override
    public void getSupplyDetail(String id) {
        if (!isViewAttached()) return;
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // The listing id is sent as given, together with a fixed recommendCount of 6.
        params.put("ID", id);
        params.put("recommendCount", 6);
        HttpClient.get().getSupplyApi().getSupplyDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<SupplyDetailResult>() {
                    @Override
                    public void onSuccess(SupplyDetailResult supplyDetailResult) {
                        mView.hideLoading();
                        if (supplyDetailResult.getResultCode() == 1)
                            mView.onSuccess(supplyDetailResult);
                        else
                            ToastUtils.show(supplyDetailResult.getResultMsg());
                    }

                    // Transport failures are reported through the view's onFail, not a toast.
                    @Override
                    public void onFail(Throwable e) {
                        mView.onFail(e.getMessage());
                    }
                });
    }

    @Override
    public void collectSeed(int seedlingId) {
        if (!isViewAttached()) return;
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // collectSeed and unCollectSeed send the same single SeedlingId parameter. They differ
        // only in the endpoint and in which view callback a success reaches.
        params.put("SeedlingId", seedlingId);
        HttpClient.get().getUserApi().collectSeed(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();
                        if (baseHintResult.getResultCode() == 1)
                            mView.collectSuccess();
                        else
                            ToastUtils.show(baseHintResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onFail(e.getMessage());
                    }
                });
    }

    @Override
    public void unCollectSeed(int seedlingId) {
        if (!isViewAttached()) return;
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("SeedlingId", seedlingId);
        HttpClient.get().getUserApi().unCollectSeed(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();
                        if (baseHintResult.getResultCode() == 1)
                            mView.unCollectSuccess();
                        else
                            ToastUtils.show(baseHintResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onFail(e.getMessage());
                    }
                });
    }
}
