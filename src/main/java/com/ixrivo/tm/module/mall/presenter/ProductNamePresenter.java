/*
 * Presenter for picking a seedling name. It has two ways to load the list, and both deliver a
 * ProductNameResult to the view's onSuccess, so that callback cannot tell which request produced
 * the data. fetchSeedName posts a JSON query for every name in one page and toasts on failure.
 * getSeedList requests the breed list for a given curDate and reports failures through the view's
 * onFail. Of the two, only fetchSeedName calls hideLoading on success.
 */
package com.ixrivo.tm.module.mall.presenter;

import com.ixrivo.hmmylib.bean.supply.GetProductNameDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.ProductNameResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.contract.ProductNameContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择商品名称
 */
public class ProductNamePresenter extends BasePresenter<ProductNameContract.View>
        implements ProductNameContract.Presenter {
    @Override
    public void fetchSeedName() {
        if (!isViewAttached()) return;
        mView.showLoading();

        GetProductNameDto dto = new GetProductNameDto();
        // Page 1 with 20000 rows loads all names at once. Status -1 and empty name, category and
        // breed fields are sent as the filter.
        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(1);
        pageDto.setPageSize(20000);
        dto.setPage(pageDto);
        dto.setStatus(-1);
        dto.setAnotherName("");
        dto.setCategoryName("");
        dto.setBreedName("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getSupplyApi().getAllSeedName(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ProductNameResult>() {
                    @Override
                    public void onSuccess(ProductNameResult productNameResult) {
                        mView.hideLoading();
                        if (productNameResult.getResultCode() == 1)
                            mView.onSuccess(productNameResult);
                        else
                            ToastUtils.show(productNameResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getSeedList(String curDate) {
        if (!isViewAttached()) return;
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // curDate is the only parameter, sent as a query map.
        map.put("curDate", curDate);
        HttpClient.get().getSupplyApi().getBreedList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ProductNameResult>() {
                    @Override
                    public void onSuccess(ProductNameResult result) {
                        // Code 1 passes the result on. Other codes hide loading and route the
                        // server message to the view's onFail.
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
