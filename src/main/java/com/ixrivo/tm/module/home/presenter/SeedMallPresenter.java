/*
 * Loads the seed category tree from the supply API for the attached view, passing the caller's
 * timestamp as the curDate query parameter. Loading is shown before the request. On code 1 the
 * view gets the result and must hide the loading itself, while on other codes or errors this
 * presenter hides it and passes a message to onFail.
 */
package com.ixrivo.tm.module.home.presenter;

import com.ixrivo.hmmylib.bean.supply.AllCategoryResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.contract.SeedMallContract;

import java.util.HashMap;
import java.util.Map;

public class SeedMallPresenter extends BasePresenter<SeedMallContract.View> implements SeedMallContract.Presenter {

    @Override
    public void getCategory(String currentDate) {
        if(!isViewAttached())return;
        mView.showLoading();
        Map<String, Object> query = new HashMap<>();
        query.put("curDate", currentDate);
        HttpClient.get()
                .getSupplyApi()
                .getSeedAllCategory(query)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<AllCategoryResult>() {
                    @Override
                    public void onSuccess(AllCategoryResult result) {
                        // Success does not call hideLoading here; SeedCategoryActivity.onSuccess
                        // does that after storing the data.
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
                        } else {
                            mView.hideLoading();
                            mView.onFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        mView.onFail(e.getMessage());
                    }
                });
    }
}
