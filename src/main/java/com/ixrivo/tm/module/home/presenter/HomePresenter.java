/*
 * Fetches the home page data, the top news list and the recommended shops for an attached home
 * view, each through the common API client. Every request returns early when no view is attached,
 * binds its subscription to the view with bindAutoDispose, and sends the reply back through the
 * view's callbacks. A reply counts as success only when its result code is 1. Any other code
 * passes the server's result message to the matching fail callback, and a transport error passes
 * the exception message there instead.
 */
package com.ixrivo.tm.module.home.presenter;

import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.hmmylib.bean.home.GetRecommendShopDto;
import com.ixrivo.hmmylib.bean.home.HomeTopNewsResult;
import com.ixrivo.hmmylib.bean.home.ShopResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.contract.HomeContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {


    @Override
    public void getHomeData() {
        // The guard keeps mView from being used below, in bindAutoDispose and in the callbacks,
        // when no view is attached.
        if (!isViewAttached()) return;
        Map<String, Object> queryMap = new HashMap<>();
        // The page is requested by a single query parameter named code with the fixed value
        // AppHome.
        queryMap.put("code","AppHome");
        HttpClient.get()
                .getCommonApi()
                .getHomeData(queryMap)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<AppHomeResult>() {
                    @Override
                    public void onSuccess(AppHomeResult result) {
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
                        } else {
                            mView.onFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onFail(e.getMessage());
                    }
                });

    }

    @Override
    public void getTopNews() {
        if (!isViewAttached()) return;
        Map<String, Object> query = new HashMap<>();
        // The size parameter is fixed at 6 for every request, so the caller cannot ask for more or
        // fewer items.
        query.put("size",6);
        HttpClient.get()
                .getCommonApi()
                .getHomeTopNews(query)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<HomeTopNewsResult>() {
                    @Override
                    public void onSuccess(HomeTopNewsResult result) {
                        if (result.getResultCode() == 1) {
                            mView.onGetTopNewsSuccess(result);
                        } else {
                            mView.onGetTopNewsFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Of the three requests, only this one also writes transport errors to the
                        // debug log before telling the view.
                        HLog.d("onFail(:)-->>" + e.getMessage());
                        mView.onGetTopNewsFail(e.getMessage());
                    }
                });

    }

    @Override
    public void getRecommendShop(GetRecommendShopDto dto) {
        if (!isViewAttached()) return;
        // The dto is serialized by GsonUtils into a JSON request body rather than sent as query
        // parameters, so its field names become the JSON keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get()
                .getCommonApi()
                .getHomeRecommendShop(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopResult>() {
                    @Override
                    public void onSuccess(ShopResult result) {
                        if (result.getResultCode() == 1) {
                            mView.getRecommendShopSuccess(result);
                        } else {
                            mView.getRecommendShopFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.getRecommendShopFail(e.getMessage());
                    }
                });
    }
}
