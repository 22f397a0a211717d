/*
 * Fetches a single purchase detail item by id through selectByPurchaseDetail and passes the result
 * to the view on resultCode 1. Otherwise it hides loading and toasts the server message or the
 * exception message.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.ProjectItemDetailContract;

import java.util.HashMap;
import java.util.Map;

public class ProjectItemDetailPresenter extends BasePresenter<ProjectItemDetailContract.View> implements ProjectItemDetailContract.Presenter {
    @Override
    public void getDetail(int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The key is purchaseDetailId, and the reply uses the same PurchaseDetailResult type that
        // ProjectDetailPresenter receives from getPurchaseDetail.
        map.put("purchaseDetailId", id);
        HttpClient.get().getPurchaseApi().selectByPurchaseDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult result) {
                        // Hiding loading first means every reply clears it.
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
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
