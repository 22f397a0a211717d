/*
 * Sends nickname and avatar changes to the user API and reports the outcome to the attached view.
 * Both methods follow one pattern. They return at once when no view is attached, then show
 * loading, apply RxScheduler.Obs_io_main and bind the call through the view's bindAutoDispose.
 * Loading is hidden on every outcome. Only a resultCode of 1 counts as success: the new value is
 * then written to local user data through UserUtil, a success toast is shown, and the view's
 * onSuccess runs. Any other code or a request failure shows a fail toast instead.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.AccountSetContract;
import com.ixrivo.tm.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountSetPresenter extends BasePresenter<AccountSetContract.View>
        implements  AccountSetContract.Presenter{


    @Override
    public void modifyNickname(final String nickName) {
        if (!isViewAttached()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nickName",nickName);
        mView.showLoading();
        HttpClient.get().getUserApi().changeNickname(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();
                        if (baseHintResult.getResultCode() == 1){
                            UserUtil.updateNickName(nickName);
                            ToastUtils.showCustomSuccess();
                            mView.onSuccess(baseHintResult);
                        }else {
                            ToastUtils.showCustomFail("修改昵称失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.showCustomFail("修改昵称失败");
                    }
                });
    }

    @Override
    public void modifyHeadUrl(final String headUrl) {
        if (!isViewAttached()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("heardUrl",headUrl);
        mView.showLoading();
        HttpClient.get().getUserApi().updateHeadIcon(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();
                        if (baseHintResult.getResultCode() == 1){
                            // The local photo URL changes only after the server returns code 1, so
                            // a rejected change leaves the cached value as it was.
                            UserUtil.updatePhotoUrl(headUrl);
                            ToastUtils.showCustomSuccess();
                            mView.onSuccess(baseHintResult);
                        }else {
                            ToastUtils.showCustomFail("修改头像失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.showCustomFail("修改头像失败");
                    }
                });
    }

}
