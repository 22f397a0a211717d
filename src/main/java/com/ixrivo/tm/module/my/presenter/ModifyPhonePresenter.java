/*
 * Handles changing the account's phone number in three steps through HttpClient's user API. A code
 * is sent to the old phone, a code is sent to the new phone, and modifyPassword submits both
 * phones with both codes. Each method returns early without an attached view and shows no loading
 * indicator. Result code 1 goes to a success callback, and anything else, whether a server message
 * or an exception text, goes to the matching fail callback. No state is kept between steps, so the
 * caller must pass every phone and code again to the final request.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.ModifyPhoneContract;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneContract.View> implements ModifyPhoneContract.Presenter {
    @Override
    public void sendOldVerifyCode(String oldPhone) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", oldPhone);
        // The old phone is sent to sendModifyPhoneVerify and answered through getOldVerifySuccess
        // or getOldVerifyFail, kept apart from the new-phone callbacks.
        HttpClient.get().getUserApi().sendModifyPhoneVerify(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        if(result.getResultCode() == 1){
                            mView.getOldVerifySuccess();
                        }else{
                            mView.getOldVerifyFail(result.getResultMsg());
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        mView.getOldVerifyFail(e.getMessage());
                    }
                });
    }

    @Override
    public void sendVerifyCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The new phone's code is requested through getRegisterVerify rather than
        // sendModifyPhoneVerify, and reported through getVerifySuccess or getVerifyFail.
        HttpClient.get().getUserApi().getRegisterVerify(map)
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
    public void modifyPassword(String oldPhone, String oldVerifyCode, String newPhone, String newVerifyCode) {
        if (!isViewAttached()) {
            return;
        }
        // All four values go in one map keyed oldPhone, oldVerifyCode, newPhone and newVerifyCode.
        // For example, a change from phone A to phone B sends A with A's code and B with B's code.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPhone", oldPhone);
        map.put("oldVerifyCode", oldVerifyCode);
        map.put("newPhone", newPhone);
        map.put("newVerifyCode", newVerifyCode);
        HttpClient.get().getUserApi().modifyPhone(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // The outcome goes to the view's modifyPassSuccess or modifyPassFail.
                        if(result.getResultCode() == 1){
                            mView.modifyPassSuccess();
                        }else{
                            mView.modifyPassFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.modifyPassFail(e.getMessage());
                    }
                });
    }
}
