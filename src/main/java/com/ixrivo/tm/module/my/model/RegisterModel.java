/*
 * Forwards registration and registration verify-code requests to the user API and returns each
 * Observable without subscribing. The caller must build the RequestBody and the parameter map.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.module.my.contract.RegisterContract;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<BaseHintResult> register(RequestBody body) {
        return HttpClient.get().getUserApi().register(body);
    }

    @Override
    public Observable<BaseHintResult> getVerifyCode(Map<String, String> map) {
        return HttpClient.get().getUserApi().getRegisterVerify(map);
    }
}
