/*
 * Fetches a purchase's detail by id through getPurchaseDetail and passes the PurchaseDetailResult
 * to the view on resultCode 1. Any other code, or a failed request, hides loading and shows a
 * toast. It does nothing when no view is attached.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.ProjectDetailContract;

import java.util.HashMap;
import java.util.Map;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailContract.View> implements ProjectDetailContract.Presenter {
    @Override
    public void getDetail(int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id is sent under the key purchaseId.
        map.put("purchaseId", id);
        HttpClient.get().getPurchaseApi().getPurchaseDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult result) {
                        // Loading is cleared before the result is checked, so neither branch
                        // leaves it showing.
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
