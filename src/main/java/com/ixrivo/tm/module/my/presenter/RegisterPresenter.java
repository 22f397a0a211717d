/*
 * Registers an account and requests a phone verification code for an attached view, sending both
 * network calls through the RegisterModel held in a field. Registration builds a JSON body that
 * nests the phone number, password and code under a record key. Its outcome is reported only as
 * toasts, with no success callback to the view. The verification request sends the phone in a
 * string map and reports to getVerifySuccess or getVerifyFail.
 */
package com.ixrivo.tm.module.my.presenter;

import com.google.gson.JsonObject;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.RegisterContract;
import com.ixrivo.tm.module.my.model.RegisterModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * One model instance per presenter; it makes both the register and verify-code requests.
     */
    private RegisterModel model = new RegisterModel();

    @Override
    public void register(String tel, String pwd, String verifyCode) {

        if (!isViewAttached()) return;

        // Resulting body: {"record":{"password":…,"tel":…,"verifyCode":…}}.
        JsonObject jsonObject = new JsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("password", pwd);
        record.addProperty("tel", tel);
        record.addProperty("verifyCode", verifyCode);
        jsonObject.add("record", record);

        // Sent as a JSON request body with the application/json media type rather than as form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        mView.showLoading();
        model.register(body).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        // On code 1 a fixed success toast is shown; the view itself is not
                        // notified.
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("注册成功");
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error message is appended to a fixed failure text in the toast.
                        ToastUtils.show("注册失败" + e.getMessage());
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getVerifyCode(String phone) {

        if (!isViewAttached()) return;

        mView.showLoading();

        Map<String, String> map = new HashMap<>();

        // Only the phone number is sent, under the key phone.
        map.put("phone", phone);

        model.getVerifyCode( map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // Code 1 means the code was sent; any other code passes the server message
                        // to getVerifyFail.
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
}
