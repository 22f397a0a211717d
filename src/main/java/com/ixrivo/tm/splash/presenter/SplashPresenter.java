/*
 * Requests the start-page ad data from the common API under the code "APPStartPage" and passes the
 * outcome to the attached splash view. The request runs on an I/O scheduler and is observed on the
 * main thread. It is bound to the view's auto-dispose lifecycle.
 */
package com.ixrivo.tm.splash.presenter;

import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.splash.contract.SplashContract;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter() {
    }

    @Override
    public void getAdMessage() {
        // With no attached view, mView has no receiver for the result, so no request is sent.
        if (!isViewAttached()) return;
        Map<String, Object> param = new HashMap<>();
        param.put("code", "APPStartPage");
        HttpClient.get().getCommonApi().getHomeData(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<AppHomeResult>() {
                    @Override
                    public void onSuccess(AppHomeResult result) {
                        // Only result code 1 counts as success; any other code passes the server's
                        // message to getAdFail.
                        if (result.getResultCode() == 1) {
                            mView.getAdSuccess(result);
                        }else {
                            mView.getAdFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Network or parse errors reach the view through the same getAdFail path,
                        // with the exception message as text.
                        mView.getAdFail(e.getMessage());
                    }
                });
    }
}
