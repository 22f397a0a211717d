/*
 * Sends a seed circle post to the server and fetches the list of circle types, reporting each
 * outcome to the attached view. Both methods return at once when no view is attached, then show
 * the loading indicator. They subscribe to a seed circle API call composed with
 * RxScheduler.Obs_io_main and passed through the view's bindAutoDispose. Only a resultCode of 1
 * counts as success, and every observer path hides the loading indicator.
 */
package com.ixrivo.tm.module.seedcircle.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.PublishSeedCircleDto;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.seedcircle.contract.PublishSeedCircleContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishSeedCirclePresenter extends BasePresenter<PublishSeedCircleContract.View> implements PublishSeedCircleContract.Presenter {

    @Override
    public void publish(PublishSeedCircleDto request) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The DTO is serialized by GsonUtils.toJsonSerializeNull and sent as an application/json
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJsonSerializeNull(request));
        HttpClient.get().getSeedCircleApi()
                .publishSeedCircle(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        // Any other code only toasts the server's message, so publishSuccess fires
                        // for code 1 alone.
                        if (result.getResultCode() == 1) {
                            mView.publishSuccess();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getCircleType() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HttpClient.get().getSeedCircleApi()
                .getCircleTypeList(new HashMap<>())
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // Code 1 with empty data is toasted as an error, while a code other
                            // than 1 just hides the loading indicator with no toast.
                            String data = result.getData();
                            if (StringUtil.isNotEmpty(data)) {
                                // The types string is cached in the static
                                // ConfigConstant.seedCircleType and in UserSp under
                                // "keyCircleType" before the view is notified.
                                ConfigConstant.seedCircleType = data;
                                UserSp.putString("keyCircleType", data);
                                mView.getCircleTypeSuccess(data);
                            }else {
                                ToastUtils.show(result.getResultMsg());
                            }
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
