/*
 * Lets a view follow or unfollow a member through the seed-circle API while keeping the local
 * followed-member cache in UserUtil in step with the server. Each method shows loading and sends
 * the member id under collectMemberId. On result code 1 it updates UserUtil before notifying the
 * view, so the view's callback already sees the new cache state. Other codes and errors hide
 * loading and show a toast.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.DynamicContract;
import com.ixrivo.tm.util.UserUtil;

import java.util.HashMap;

public class DynamicPresenter extends BasePresenter<DynamicContract.View> implements DynamicContract.Presenter {

    /**
     * Despite the name, this follows whichever member id is passed in, using the attenUser
     * endpoint.
     */
    public void collectCompany(int memberId) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("collectMemberId", memberId);
        mView.showLoading();
        HttpClient.get().getSeedCircleApi().attenUser(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // The local cache changes only after the server confirms, so a
                            // rejected or failed request leaves the cache untouched.
                            UserUtil.addAttenUser(memberId);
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

    /**
     * Mirrors collectCompany with the same parameter key, but calls the unAttenUser endpoint and
     * removes the id from the local cache.
     */
    public void unCollectCompany(int memberId) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("collectMemberId", memberId);
        mView.showLoading();
        HttpClient.get().getSeedCircleApi().unAttenUser(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            UserUtil.removeAttenUser(memberId);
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

}
