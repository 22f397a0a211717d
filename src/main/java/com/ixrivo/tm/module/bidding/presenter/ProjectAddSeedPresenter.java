/*
 * Handles the engineering-project add screen. It loads unit options from the "inviteBids_unitName"
 * config, submits a ProjectAddSeedDto as JSON, and publishes a purchase by id through
 * insertEngineeringProjectSure. Publishing reports failures to the view with publishFail as well
 * as a toast. sealDetail and unSealDetail send archive and unarchive requests by purchase detail
 * id without a view check or loading state. Both of their handlers are empty and their
 * subscriptions are not bound to the view, so nothing reports whether they worked.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.ProjectAddSeedDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.ProjectAddSeedContract;
import com.ixrivo.tm.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProjectAddSeedPresenter extends BasePresenter<ProjectAddSeedContract.View> implements ProjectAddSeedContract.Presenter {
    @Override
    public void getUnitConfig() {
        if (!isViewAttached()) return;
        mView.showLoading();
        ConfigUtil.getConfig(mView.bindAutoDispose(), "inviteBids_unitName", new ConfigUtil.Callback() {
            @Override
            public void onSuccess(List<List<ConfigBean>> list) {
                mView.hideLoading();
                // get(0) needs the config list to hold at least one group.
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
    public void addSeed(ProjectAddSeedDto bean) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The DTO is sent as a JSON body to the same insertEngineeringProjectDetail endpoint that
        // BidAddSeedPresenter.addProjectSeed uses.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(bean));
        HttpClient.get().getPurchaseApi().insertEngineeringProjectDetail(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseResult) {
                        // On resultCode 1 the loading state is left for the view's onSuccess, and
                        // only the rejected branch hides it.
                        if (baseResult.getResultCode() == 1) {
                            mView.onSuccess();
                        } else {
                            mView.hideLoading();
                            ToastUtils.show(baseResult.getResultMsg());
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
        // Unlike BidAddSeedPresenter.publishBid, this sends the id as purchaseId to the purchase
        // API.
        map.put("purchaseId", id);
        HttpClient.get().getPurchaseApi().insertEngineeringProjectSure(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.publishSuccess();
                        } else {
                            // The onFail path below also calls publishFail, so the view hears of
                            // every failed publish: a rejected reply and a failed request alike.
                            mView.publishFail();
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        mView.publishFail();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void sealDetail(int id) {
        // The id goes into a Map<String, Integer> under purchaseDetailId. The reply and any error
        // are dropped by the empty handlers.
        Map<String, Integer> map = new HashMap<>();
        map.put("purchaseDetailId", id);
        HttpClient.get().getPurchaseApi().archiveEngineering(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void unSealDetail(int id) {
        // Mirrors sealDetail with the same purchaseDetailId key, but calls unarchiveEngineering;
        // its result is ignored the same way.
        Map<String, Integer> map = new HashMap<>();
        map.put("purchaseDetailId", id);
        HttpClient.get().getPurchaseApi().unarchiveEngineering(map)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
