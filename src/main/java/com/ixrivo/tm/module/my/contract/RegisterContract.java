/*
 * Declares the registration contract. The presenter takes phone, password and code, while the
 * model accepts a prebuilt OkHttp RequestBody and a String map. Both model calls return RxJava
 * Observables of BaseHintResult.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.tm.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface RegisterContract {
    interface View extends BaseView {
        /**
         * These overrides restate BaseView's loading hooks without adding new methods.
         */
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void onSuccess(BaseHintResult result);

        void getVerifySuccess();

        void getVerifyFail(String msg);
    }

    interface Presenter {
        void register(String phone, String password, String code);

        void getVerifyCode(String phone);
    }

    interface Model {
        Observable<BaseHintResult> register(RequestBody requestBody);

        Observable<BaseHintResult> getVerifyCode(Map<String, String> params);
    }
}
