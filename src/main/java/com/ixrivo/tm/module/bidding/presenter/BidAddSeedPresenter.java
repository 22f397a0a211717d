/*
 * Handles the add-seed screen in four ways: it loads unit options from the "inviteBids_unitName"
 * config, submits a bid-order entry or an engineering-project entry as a JSON body, and publishes
 * a bid order by id. Each method returns without effect if no view is attached, then shows the
 * view's loading state and reports back through view callbacks. A resultCode of 1 counts as
 * success; any other code toasts resultMsg, and a failed request toasts the exception message. The
 * two submit methods leave the loading state on success for the view's onSuccess to handle, while
 * publishBid hides it before branching.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.bidding.BidOrderAddSeedDto;
import com.ixrivo.hmmylib.bean.bidding.BiddingHomeResult;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.BidAddSeedContract;
import com.ixrivo.tm.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BidAddSeedPresenter extends BasePresenter<BidAddSeedContract.View> implements BidAddSeedContract.Presenter {
    @Override
    public void getUnitConfig() {
        // This early return ensures a view exists for the mView calls that follow, and the
        // callbacks below do not check again.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The config key chooses which configuration list is fetched, and the request is tied to
        // the view through bindAutoDispose.
        ConfigUtil.getConfig(mView.bindAutoDispose(), "inviteBids_unitName", new ConfigUtil.Callback() {
            @Override
            public void onSuccess(List<List<ConfigBean>> list) {
                mView.hideLoading();
                // Only the first inner list goes to the view, so the callback must deliver at
                // least one group for get(0) to succeed.
                mView.getUnitConfigSuccess(list.get(0));
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void addSeed(BidOrderAddSeedDto bean) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // GsonUtils serializes the DTO, and OkHttp sends the result as an application/json request
        // body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(bean));
        HttpClient.get().getBiddingApi().addSeedForBidOrder(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BiddingHomeResult>() {
                    @Override
                    public void onSuccess(BiddingHomeResult result) {
                        // On resultCode 1 the loading state stays visible and the view's onSuccess
                        // takes over, so only the other branch hides it here.
                        if (result.getResultCode() == 1) {
                            mView.onSuccess();
                        } else {
                            mView.hideLoading();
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
    public void addProjectSeed(BidOrderAddSeedDto bean) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // This method follows the same flow as addSeed, but it sends the same DTO type to the
        // purchase API's insertEngineeringProjectDetail and reads the reply as a BaseHintResult.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(bean));
        HttpClient.get().getPurchaseApi().insertEngineeringProjectDetail(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        if (result.getResultCode() == 1) {
                            mView.onSuccess();
                        } else {
                            mView.hideLoading();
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
    public void publishBid(int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The bid order id is sent under the key inviteBidsOrderId.
        map.put("inviteBidsOrderId", id);
        HttpClient.get().getBiddingApi().publishBids(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // Loading is hidden before resultCode is checked, so it is cleared for
                        // both outcomes.
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.publishSuccess();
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
