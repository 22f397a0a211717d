/*
 * Fetches one purchase's details by id and hands a result with code 1 to the view; otherwise it
 * toasts the server message or the exception text.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.module.bidding.contract.PurchaseDetailContract;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.HashMap;

public class PurchaseDetailPresenter extends BasePresenter<PurchaseDetailContract.View>
        implements PurchaseDetailContract.Presenter {

    @Override
    public void getPurchaseDetail(int id) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The id is sent under the "purchaseId" key in an Object-valued map.
        params.put("purchaseId",id);
        HttpClient.get().getPurchaseApi().getPurchaseDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BlockingBaseObserver<PurchaseDetailResult>() {
                    // The reply is handled by overriding RxJava's BlockingBaseObserver directly.
                    // onNext and onError do all the work, and nothing here calls its blocking
                    // wait, so it acts as a plain observer.
                    @Override
                    public void onNext(PurchaseDetailResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also hide loading before toasting the exception's message.
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
