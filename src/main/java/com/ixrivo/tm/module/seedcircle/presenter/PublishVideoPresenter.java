/*
 * Uploads a video through the shared VodUtil instance, publishes seed circle posts and loads
 * circle types, reporting each result to the attached view. uploadVideo registers a callback on
 * VodUtil and only then starts the upload. Each callback event is handled inside the onSuccess of
 * a subscription to RxUtil.getInstance().switchMain(), where the view is updated. publish and
 * getCircleType return at once without a view, show loading, compose with Obs_io_main and bind
 * through the view's bindAutoDispose. For both, a resultCode of 1 is the only success.
 */
package com.ixrivo.tm.module.seedcircle.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.PublishSeedCircleDto;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.network.observer.SuccessObserver;
import com.ixrivo.tm.common.player.VodUtil;
import com.ixrivo.tm.module.seedcircle.contract.PublishVideoContract;
import com.ixrivo.tm.module.seedcircle.model.VideoInfo;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishVideoPresenter extends BasePresenter<PublishVideoContract.View> implements PublishVideoContract.Presenter {

    @Override
    public void uploadVideo(VideoInfo videoInfo, String coverPath) {
        if (!isViewAttached()) {
            return;
        }
        mView.showUploadDialog();

        // The callback is set before the upload starts below, so events from this upload have a
        // receiver.
        VodUtil.get().setUploadCallBack(new VodUtil.UploadCallBack() {
            // The view receives the VideoInfo passed back by the callback, which shadows the
            // method's own videoInfo argument.
            @Override
            public void onUploadSucceed(VideoInfo videoInfo) {

                RxUtil.getInstance().switchMain().subscribe(new SuccessObserver<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // The view can detach while the upload runs, so attachment is checked
                        // again when each event arrives, not only on entry.
                        if (!isViewAttached()) {
                            return;
                        }

                        mView.uploadVideoSuccess(videoInfo);
                    }
                });


            }

            @Override
            public void onUploadFailed(String s, String s1) {
                RxUtil.getInstance().switchMain().subscribe(new SuccessObserver<String>() {
                    @Override
                    public void onSuccess(String value) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only the second failure string reaches the view, and the first is
                        // dropped.
                        mView.uploadVideoFail(s1);
                    }
                });
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {

                RxUtil.getInstance().switchMain().subscribe(new SuccessObserver<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // This path checks only that mView is non-null, not isViewAttached.
                        if (mView != null) {
                            // The fraction uses float division, so 512 of 2048 bytes gives 0.25. A
                            // totalSize of 0 yields NaN or Infinity instead of throwing.
                            mView.uploadProgress(uploadedSize * 1.0f / totalSize, totalSize);
                        }

                    }
                });
            }
        });

        VodUtil.get().uploadVideo(coverPath, videoInfo);

    }

    @Override
    public void publish(PublishSeedCircleDto request) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The DTO is serialized by GsonUtils.toJsonSerializeNull and posted as an application/json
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
                        // Codes other than 1 only toast the server's message and leave the screen
                        // open.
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
                        // A code other than 1 ends silently after hiding loading, and empty data
                        // under code 1 is toasted as an error.
                        if (result.getResultCode() == 1) {
                            String data = result.getData();
                            if (StringUtil.isNotEmpty(data)) {
                                // The types string is cached in the static
                                // ConfigConstant.seedCircleType and in UserSp under
                                // "keyCircleType" before the view hears of it.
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
                        // Loading is hidden before the error message is toasted.
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
