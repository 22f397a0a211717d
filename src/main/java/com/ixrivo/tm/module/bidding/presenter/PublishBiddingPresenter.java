/*
 * Sends a bid-order creation request and two kinds of configuration lookups to the server for the
 * bid-publishing view, then reports each outcome back through that view. Each public method first
 * checks isViewAttached(), builds its request, passes it through RxScheduler.Obs_io_main() and the
 * view's bindAutoDispose() converter, and handles the reply in a BaseObserver. A reply counts as
 * successful only when its result code equals 1. The two config methods call the same endpoint
 * with different code lists.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.bidding.CreateBidOrderResult;
import com.ixrivo.hmmylib.bean.bidding.PublishBidDto;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.PublishBiddingContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishBiddingPresenter extends BasePresenter<PublishBiddingContract.View>
        implements PublishBiddingContract.Presenter {
    @Override
    public void createBidOrder(PublishBidDto bidDto) {
        // With no view attached, nothing is requested and showLoading() is never called, so no
        // loading state is left to clear.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The PublishBidDto is sent in its Gson JSON form, so renaming its serialized fields
        // changes what the endpoint receives.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(bidDto));
        HttpClient.get().getBiddingApi().createBidOrder(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<CreateBidOrderResult>() {
                    @Override
                    public void onSuccess(CreateBidOrderResult result) {
                        // hideLoading() runs before the result-code check so that the loading
                        // state ends on both branches.
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.publishSuccess(result);
                        } else {
                            // Any result code other than 1 shows the server's own result message
                            // as a toast, and the view gets no callback.
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        // Transport failures show a fixed string resource rather than the
                        // exception text.
                        ToastUtils.show(R.string.common_request_fail);
                    }
                });
    }

    @Override
    public void getConfigData(int type) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        List<String> codes = new ArrayList<>();
        codes.add("inviteBids_carLimit");
        codes.add("inviteBids_receipt");
        // Both codes go in one request under the "codes" key, so a single ConfigResult answers for
        // both.
        params.put("codes", codes);
        HttpClient.get().getCommonApi().getConfigData(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getConfigSuccess(result, type);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(R.string.common_request_fail);
                    }
                });
    }

    @Override
    public void getQuoteDay() {
        if (!isViewAttached()) {
            return;
        }
        // Unlike getConfigData, no loading indicator is shown here, and a result code other than 1
        // or a failure gives the view no callback or toast at all.
        HashMap<String, Object> params = new HashMap<>();
        List<String> codes = new ArrayList<>();
        codes.add("inviteBids_quoteEndTime");
        params.put("codes", codes);
        HttpClient.get().getCommonApi().getConfigData(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult result) {
                        if (result.getResultCode() == 1) {
                            mView.getQuoteDaySuccess(result);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

}
