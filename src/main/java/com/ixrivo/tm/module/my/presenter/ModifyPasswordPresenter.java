/*
 * Handles the change-password flow in two requests through HttpClient's user API. sendVerifyCode
 * asks for a code for a phone, then modifyPassword sends the phone, that code and the new
 * password. Both methods return early without an attached view and treat result code 1 as success.
 * Server messages and exception texts are reported through the view's success and fail callbacks
 * rather than toasts.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.ModifyPasswordContract;
import com.netease.nim.uikit.common.util.string.MD5;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {
    @Override
    public void sendVerifyCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Keyed by phone, the same key later used with the code in modifyPassword.
        map.put("phone", phone);
        HttpClient.get().getUserApi().sendChangePasswordVerify(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        if(result.getResultCode() == 1){
                            mView.getVerifySuccess();
                        }else{
                            mView.getVerifyFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.getVerifyFail(e.getMessage());
                    }
                });
    }

    @Override
    public void modifyPassword(String phone, String verifyCode, String newPassword) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        // Only the password is hashed, via MD5.getStringMD5, before sending; the phone and code go
        // as given.
        map.put("password", MD5.getStringMD5(newPassword));
        HttpClient.get().getUserApi().modifyPassword(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // hideLoading runs first, so the indicator is cleared whichever callback
                        // follows.
                        mView.hideLoading();
                        if(result.getResultCode() == 1){
                            mView.modifyPassSuccess();
                        }else{
                            mView.modifyPassFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        mView.modifyPassFail(e.getMessage());
                    }
                });
    }
}
