/*
 * Requests supplies near a coordinate from the supply API and hands a successful reply to the
 * attached view. The request is a JSON body holding one page of up to 100 entries and the position
 * as a "lat,lng" string. Loading is shown before the call and hidden on every outcome. Only code 1
 * reaches the view, while other codes and network errors are shown as toasts.
 */
package com.ixrivo.tm.module.home.presenter;

import com.ixrivo.hmmylib.bean.supply.NearSupplyDto;
import com.ixrivo.hmmylib.bean.supply.NearSupplyQueryDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.SupplyHomeResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.contract.NearSupplyContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NearSupplyPresenter extends BasePresenter<NearSupplyContract.View> implements NearSupplyContract.Presenter {


    @Override
    public void getNearSupply(double lat, double lng) {
        // Returns before showLoading, so a detached view is never touched.
        if(!isViewAttached())return;
        mView.showLoading();
        NearSupplyDto dto=new NearSupplyDto();
        NearSupplyQueryDto query=new NearSupplyQueryDto();
        PageDto page=new PageDto();
        page.setPageIndex(1);
        // Only the first page is requested, with size 100; nothing here asks for later pages.
        page.setPageSize(100);
        // Example: lat 31.2 and lng 121.5 give the position string "31.2,121.5", latitude first.
        query.setPosition(lat+","+lng);
        dto.setPage(page);
        dto.setQuery(query);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get()
                .getSupplyApi()
                .getNearSupply(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<SupplyHomeResult>() {
                    @Override
                    public void onSuccess(SupplyHomeResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onSuccess(result);
                        } else {
                            // A non-success code never reaches the view; the server message is
                            // only toasted.
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        // Network errors show a fixed string resource instead of the exception
                        // message.
                        ToastUtils.show(R.string.common_request_fail);
                    }
                });

    }

}
