/*
 * Logs the current user out for an attached view with one network call. Loading is shown before
 * the request and hidden in both callbacks. Result code 1 passes the whole result to the view's
 * onSuccess, while any other code or a thrown error only shows a toast.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.SetContract;

import java.util.HashMap;

public class SetPresenter extends BasePresenter<SetContract.View> implements SetContract.Presenter{

    @Override
    public void logout() {
        if (!isViewAttached()) return;

        mView.showLoading();
        // No parameters are needed, so an empty map fills the API's map argument.
        HttpClient.get().getUserApi().logout( new HashMap<>())
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();

                        if (baseHintResult.getResultCode() == 1) {
                            mView.onSuccess(baseHintResult);
                        }else {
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
}
