/*
 * Declares the login contract. The presenter logs in by account and password, by phone and code,
 * or by phone, code and recommendId, and fetches verify codes and member info by phone. For each
 * request the model returns an RxJava Observable; the verify-code and member-info calls take
 * String maps. The model's write2File takes a LoginResult, and the view adds progress show and
 * hide hooks to its success and failure callbacks.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.tm.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {
    interface View extends BaseView {
        void showPb();

        void hidePb();

        void onSuccess(LoginResult loginResult);

        void getVerifySuccess();

        void getVerifyFail(String msg);

        void getMemberInfoSuccess(MemberInfoResult result);

        void getMemberInfoFail(String msg);
    }

    interface Presenter {
        void login(String account, String password);

        //手机快捷登录：
        void loginByVerify(String phone, String code);

        void getVerifyCode(String phone);

        void getMemberInfo(String phone);

        void recommendLogin(String phone, String code, String recommendId);
    }

    interface Model {
        Observable<LoginResult> login(String account, String password);

        Observable<LoginResult> loginByVerify(String phone, String code);

        Observable<BaseHintResult> getVerifyCode(Map<String, String> params);

        Observable<MemberInfoResult> getMemberInfo(Map<String, String> params);

        /**
         * Takes the same three arguments as the presenter's recommendLogin and yields a
         * LoginResult, like the other login calls.
         */
        Observable<LoginResult> recommendId(String phone, String code, String recommendId);

        void write2File(LoginResult loginResult);
    }
}
