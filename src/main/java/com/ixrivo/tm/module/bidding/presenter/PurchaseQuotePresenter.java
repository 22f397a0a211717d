/*
 * Submits quotes against purchase requests or bids, and loads purchase or purchase-item details,
 * for the quoting view. Every method returns early when no view is attached, shows loading, sends
 * its request through RxScheduler.Obs_io_main() and the view's bindAutoDispose() converter, and
 * hides loading in each callback. The two submit methods use BaseObserver and both end in the
 * view's onSuccess(). The two detail methods override RxJava's BlockingBaseObserver directly and
 * both report through getPurchaseDetaillSuccess. A result code of 1 means success, and any other
 * code toasts the server's message.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.bidding.BidAddQuoteDto;
import com.ixrivo.hmmylib.bean.purchase.AddQuoteDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseAllQuoteDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.PurchaseQuoteContract;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PurchaseQuotePresenter extends BasePresenter<PurchaseQuoteContract.View>
        implements PurchaseQuoteContract.Presenter {
    @Override
    public void addQuote(PurchaseAllQuoteDto quoteDto) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The purchase quote is nested inside an AddQuoteDto wrapper, and Gson serializes that
        // wrapper as the JSON body.
        AddQuoteDto quoteDto1 = new AddQuoteDto();
        quoteDto1.setPurchaseAllQuoteDto(quoteDto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(quoteDto1));
        HttpClient.get().getPurchaseApi().addPurchaseQuote(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // The view receives only the signal, with no data. addBidQuote uses
                            // the same onSuccess(), so the view cannot tell which submit finished.
                            mView.onSuccess();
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

    @Override
    public void addBidQuote(BidAddQuoteDto quoteDto) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Unlike addQuote, the bid quote DTO is serialized as-is with no wrapper, and it goes to
        // the bidding API rather than the purchase API.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(quoteDto));
        HttpClient.get().getBiddingApi().bidQuote(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        // Transport failures toast the exception's own message rather than a fixed
                        // string.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getPurchaseDetail(int purchaseId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Keyed by "purchaseId"; getProjectItemDetail instead sends "purchaseDetailId" to a
        // different endpoint.
        params.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi().getPurchaseDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BlockingBaseObserver<PurchaseDetailResult>() {
                    // Handled through onNext and onError of BlockingBaseObserver, and nothing here
                    // waits on it. A stream that completes without a value reaches neither method,
                    // so loading is hidden only when a value or an error arrives.
                    @Override
                    public void onNext(PurchaseDetailResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getPurchaseDetaillSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getProjectItemDetail(int detailId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The item detail is looked up by purchase detail id through selectByPurchaseDetail, but
        // it is parsed into the same PurchaseDetailResult type.
        params.put("purchaseDetailId",detailId);
        HttpClient.get().getPurchaseApi().selectByPurchaseDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BlockingBaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onNext(PurchaseDetailResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // Both detail fetches deliver through getPurchaseDetaillSuccess, so
                            // the view receives item details and whole purchase details on the
                            // same callback.
                            mView.getPurchaseDetaillSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
