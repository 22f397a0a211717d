/*
 * Loads one bid order detail identified by an order id and a detail id, and passes the
 * BidOrderDetailResult to getDetailSuccess when resultCode is 1. A rejected reply or a failed
 * request hides loading and shows a toast.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.bidding.BidOrderDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.BidOrderContract;

import java.util.HashMap;
import java.util.Map;

public class BidOrderPresenter extends BasePresenter<BidOrderContract.View> implements BidOrderContract.Presenter {
    @Override
    public void getDetail(int orderId, int detailId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Both ids go into one map as orderId and detailId. Neither is checked here, so zero or
        // negative values are sent unchanged.
        map.put("orderId", orderId);
        map.put("detailId", detailId);
        HttpClient.get().getBiddingApi().getBidOrderDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BidOrderDetailResult>() {
                    @Override
                    public void onSuccess(BidOrderDetailResult result) {
                        // Hiding loading before the branch clears it for both accepted and
                        // rejected replies.
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getDetailSuccess(result);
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
