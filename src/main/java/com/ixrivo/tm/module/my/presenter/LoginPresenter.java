/*
 * Runs the login screen's requests through a LoginModel created once in the constructor: password
 * login, verification-code login, referrer login, sending a verification code and fetching member
 * info. Each method returns early without an attached view, shows a progress indicator, subscribes
 * through RxScheduler.Obs_io_main bound to bindAutoDispose, and treats result code 1 as success.
 * The three login paths share one outcome: on code 1 the LoginResult goes to model.write2File and
 * to the view's onSuccess; otherwise the server message is toasted. Verification and member-info
 * requests report server and transport failures through dedicated view callbacks instead of
 * toasts.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.LoginContract;
import com.ixrivo.tm.module.my.model.LoginModel;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Owned by this presenter for its whole life. Every request, and the writing of a successful
     * login, goes through it.
     */
    private LoginModel model;

    public LoginPresenter() {
        model = new LoginModel();
    }

    @Override
    public void login(String username, String passowrd) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.login(username, passowrd)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        mView.hideLoading();
                        if (loginResult.getResultCode() == 1) {
                            // Here the result is written before the view is told, so the stored
                            // login is already updated during onSuccess. The other two login paths
                            // notify the view first and write afterwards.
                            model.write2File(loginResult);
                            mView.onSuccess(loginResult);
                        } else {
                            ToastUtils.show(loginResult.getResultMsg());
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
    public void loginByVerify(String phone, String verifyCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Exchanges phone and verification code for a LoginResult. It is handled like password
        // login, apart from the write order noted above and the prefix on transport-failure
        // toasts.
        model.loginByVerify(phone, verifyCode)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
                            model.write2File(result);
                        } else
                            ToastUtils.show(result.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        // Transport errors get a fixed label prefixed to the exception text,
                        // whereas password login toasts the bare message.
                        ToastUtils.show("登录失败：" + e.getMessage());
                    }
                });
    }

    @Override
    public void recommendLogin(String phone, String verifyCode, String referrer) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Same handling as loginByVerify, with the referrer passed along to model.recommendId.
        model.recommendId(phone, verifyCode, referrer)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
                            model.write2File(result);
                        } else
                            ToastUtils.show(result.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show("登录失败：" + e.getMessage());
                    }
                });
    }

    @Override
    public void getVerifyCode(String phone) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        // The phone number is sent under the key phone.
        map.put("phone", phone);
        model.getVerifyCode(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // Success and failure each go to their own view method, with the server
                        // message or the exception text passed as the reason.
                        if (result.getResultCode() == 1) {
                            mView.getVerifySuccess();
                        } else {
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
    public void getMemberInfo(String memberId) {
        if (!isViewAttached()) {
            return;
        }
        // Member info uses the separate showPb/hidePb pair rather than showLoading. hidePb runs
        // before either outcome is reported.
        mView.showPb();
        Map<String, String> map = new HashMap<>();
        // memberId is sent as a string value in the map.
        map.put("memberId", memberId);
        model.getMemberInfo(map)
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
