/*
 * Fetches one bid order's detail by id and passes the whole BidDetailResult to the view when
 * resultCode is 1. On any other code, or a failed request, it hides loading and toasts resultMsg
 * or the exception message. Nothing happens when no view is attached.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.bidding.BidDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.BidDetailContract;

import java.util.HashMap;
import java.util.Map;

public class BidDetailPresenter extends BasePresenter<BidDetailContract.View> implements BidDetailContract.Presenter {
    @Override
    public void getDetail(int id) {
      if(!isViewAttached()) return;
      mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id is sent under the key inviteBidsOrderId.
        map.put("inviteBidsOrderId", id);
        HttpClient.get().getBiddingApi().getBidDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BidDetailResult>() {
                    @Override
                    public void onSuccess(BidDetailResult result) {
                        // Loading is hidden first, so every reply clears it, whether it succeeded
                        // or not.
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
