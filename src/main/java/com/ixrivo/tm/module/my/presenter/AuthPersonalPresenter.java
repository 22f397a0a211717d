/*
 * Drives the personal real-name verification screen. Each method builds a request map and sends it
 * through the user API on an IO thread. The result comes back on the main thread and reports to
 * the attached view, and every subscription is disposed with the view through bindAutoDispose. A
 * result code of 1 is the only success case. The three methods share no state, so they can be
 * called in any order.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.MemberListResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.bean.user.UserRealNameResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.AuthPersonalContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthPersonalPresenter extends BasePresenter<AuthPersonalContract.View> implements AuthPersonalContract.Presenter {


    @Override
    public void applyPersonAuth(String name, String id, String frontImg, String afterImg) {
        // Returns without sending anything when no view is attached, because every callback below
        // dereferences mView.
        if (!isViewAttached()) {
            return;
        }
        // Keys are the request field names. The name and id number go under realName and idCard,
        // and the two image strings go under idCardFrontUrl and idCardBackUrl, front first.
        Map<String, String> parms = new HashMap<>();
        parms.put("realName", name);
        parms.put("idCard", id);
        parms.put("idCardFrontUrl", frontImg);
        parms.put("idCardBackUrl", afterImg);
        HttpClient.get().getUserApi().applyPersonalAuth(parms)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        // A rejection from the server arrives as a normal response, so resultCode
                        // is checked here. Any code other than 1 goes to the view's onFail with
                        // the server's message, just as a thrown error does.
                        if (result.getResultCode() == 1) {
                            mView.onSuccess();
                        } else {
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
    public void getAuthStatus() {
        // Asks for the status of a list that holds only the current user's id, so at most one
        // entry matters and only the first entry of the reply is read.
        Map<String, Object> params = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(UserInfo.get().getWyId());
        params.put("memberIds", ids);
        HttpClient.get().getUserApi().getPersonAuthStatus(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<MemberListResult>() {
                    @Override
                    public void onSuccess(MemberListResult result) {
                        if (result.getResultCode() == 1) {
                            List<MemberListResult.DataBean> data = result.getData();
                            // A null or empty list, a null first entry, or a result code other
                            // than 1 leads to no view call at all, so the view keeps whatever
                            // status it already shows.
                            if (data != null && data.size() > 0) {
                                MemberListResult.DataBean dataBean = data.get(0);
                                if (dataBean != null) {
                                    mView.getAuthStatusSuccess(dataBean.getRealNameStatus());
                                }
                            }
                        }
                    }

                    // Errors are swallowed: no toast and no view callback.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void queryAuthInfo() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // No parameters are added, so the request carries an empty map.
        Map<String, String> params = new HashMap<>();
        HttpClient.get().getUserApi().getPersonHasAuthInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<UserRealNameResult>() {
                    @Override
                    public void onSuccess(UserRealNameResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // The whole result object is passed on, and the view reads the stored
                            // real-name details from it.
                            mView.getHasAuthInfo(result);
                        } else {
                            // Failures here are shown as toasts directly rather than through a
                            // view callback, unlike applyPersonAuth.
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
