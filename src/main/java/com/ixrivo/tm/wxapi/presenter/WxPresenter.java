/*
 * Sends the phone-binding requests to the user API and routes each outcome back to the attached
 * view. Every public method returns early without a view, shows a progress indicator, packs its
 * arguments into a string map, and subscribes through RxScheduler.Obs_io_main() and the view's
 * bindAutoDispose(). A result code of 1 counts as success. Any other code or an error goes to view
 * callbacks for the verify code and member lookup, but only to a toast for the two login calls,
 * whose successes go to loginSuccess.
 */
package com.ixrivo.tm.wxapi.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.wxapi.contract.WxContract;

import java.util.HashMap;

/**
 * mView and isViewAttached are inherited from BasePresenter; the activity calls attachView before
 * it sends any request.
 */
public class WxPresenter extends BasePresenter<WxContract.View> implements WxContract.Presenter {

    @Override
    public void getVerify(String phone, String weChatTempCode) {
        // With no attached view there is nowhere to show progress or deliver the result, so no
        // request is sent.
        if (!isViewAttached())
            return;
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("weChatTempCode", weChatTempCode);
        HttpClient.get().getUserApi().sendBandWeChatPhoneVerify(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult response) {
                        mView.hideLoading();
                        // Only 1 is success; e.g. a response with code 0 and a message passes that
                        // message to getVerifyFail.
                        if (response.getResultCode() == 1) {
                            mView.getVerifySuccess();
                        } else {
                            mView.getVerifyFail(response.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The indicator is hidden before either callback, so a failure does not
                        // leave it showing.
                        mView.hideLoading();
                        mView.getVerifyFail(e.getMessage());
                    }
                });
    }

    @Override
    public void bandWeChatPhone(String phone, String verifyCode, String weChatTempCode) {
        if (!isViewAttached())
            return;

        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        // Unlike getVerify, binding also sends the device id stored in UserSp and a fixed
        // deviceType of Android.
        map.put("deviceId", UserSp.getDeviceid());
        map.put("deviceType", "Android");
        map.put("weChatTempCode", weChatTempCode);
        HttpClient.get().getUserApi().bandWeChatPhone(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.loginSuccess(result);
                        } else {
                            // A rejected bind only shows a toast; the view gets no callback and
                            // its inputs stay as entered.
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
    public void recommendLogin(String phone, String verifyCode, String weChatTempCode, String recommendPhone) {
        if (!isViewAttached())
            return;
        mView.showLoading();

        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        map.put("deviceId", UserSp.getDeviceid());
        map.put("deviceType", "Android");
        map.put("weChatTempCode", weChatTempCode);
        map.put("recommendPhone", recommendPhone);
        HttpClient.get().getUserApi().weChatRecommendLogin(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.loginSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show("登录失败：" + e.getMessage());
                    }
                });
    }

    @Override
    public void getMemberInfo(String recommendId) {
        if (!isViewAttached())
            return;
        // Uses the showPb/hidePb pair instead of showLoading; the activity maps that pair to its
        // own ProgressBar.
        mView.showPb();
        HashMap<String, String> map = new HashMap<>();
        // The recommendId argument is sent under the memberId key.
        map.put("memberId", recommendId);
        HttpClient.get().getUserApi().selectMemberInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<MemberInfoResult>() {
                    @Override
                    public void onSuccess(MemberInfoResult result) {
                        mView.hidePb();
                        if (result.getResultCode() == 1) {
                            mView.getMemberInfoSuccess(result);
                        } else {
                            mView.getMemberInfoFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hidePb();
                        mView.getMemberInfoFail(e.getMessage());
                    }
                });
    }
}
