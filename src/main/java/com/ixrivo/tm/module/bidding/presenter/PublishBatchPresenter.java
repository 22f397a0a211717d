/*
 * Creates a project by serializing a PublishProjectDto to JSON and posting it to
 * insertEngineeringProject. On resultCode 1 it passes the whole CreateProjectResult to
 * publishSuccess. On any other code it toasts resultMsg, and on a failed request it toasts the
 * exception message. Loading is hidden in every callback path, and the method returns without
 * effect when no view is attached.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.purchase.CreateProjectResult;
import com.ixrivo.hmmylib.bean.purchase.PublishProjectDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.PublishBatchContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishBatchPresenter extends BasePresenter<PublishBatchContract.View> implements PublishBatchContract.Presenter {
    @Override
    public void createBidOrder(PublishProjectDto bean) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // GsonUtils builds the body from the DTO, and OkHttp sends it as application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(bean));
        HttpClient.get().getPurchaseApi().insertEngineeringProject(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<CreateProjectResult>() {
                    @Override
                    public void onSuccess(CreateProjectResult result) {
                        // Unlike the add-seed submissions, this method hides loading itself before
                        // checking the result, so publishSuccess is called with loading already
                        // cleared.
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // publishSuccess receives the full CreateProjectResult, not just a
                            // success signal.
                            mView.publishSuccess(result);
                        } else {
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
