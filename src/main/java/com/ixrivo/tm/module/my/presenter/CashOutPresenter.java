/*
 * Runs the two Alipay cash-out requests. sendVerifyCode asks the pay API to send a verification
 * code for an account and amount, and cashOut submits a parameter map built by the caller. Both
 * calls run the request on an IO thread, deliver on the main thread, and are disposed with the
 * view. A result code of 1 means success, and any other code surfaces the server's message.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.CashOutContract;

import java.util.HashMap;

public class CashOutPresenter extends BasePresenter<CashOutContract.View> implements CashOutContract.Presenter {

    @Override
    public void sendVerifyCode(String alipayNum, int amt) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HashMap<String, Object> param = new HashMap<>();
        // The Alipay account argument is sent under the orderId key, and the int amount under
        // amtTotal.
        param.put("orderId", alipayNum);
        param.put("amtTotal", amt);
        HttpClient.get().getPayApi().getCashOutAlipayVerifyCode(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getVerifySuccess();
                        } else {
                            // Both a failing result code and a thrown error reach getVerifyFail
                            // with a message, so the view decides how to present either one.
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
    public void cashOut(HashMap<String, Object> parms) {
        mView.showLoading();
        HttpClient.get().getPayApi().aliPayCashOut(parms)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.cashOutSuccess();
                        } else {
                            // Unlike sendVerifyCode, failures here are toasted directly instead of
                            // going through the view.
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
