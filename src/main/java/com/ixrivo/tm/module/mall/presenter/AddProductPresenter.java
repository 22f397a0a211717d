/*
 * Presenter for the add-seedling screen: it submits a new product and loads the parameter and
 * category lists the form uses. All three requests follow one pattern: return at once if no view
 * is attached, show loading, send the call, then hide loading on both success and failure. A
 * result code of 1 passes the result to a view callback. Any other code, or a transport error,
 * only shows a toast with the message, so the view gets no callback in those cases. Subscriptions
 * are bound to the view's auto-dispose scope.
 */
package com.ixrivo.tm.module.mall.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.supply.AddBreedNameDto;
import com.ixrivo.hmmylib.bean.supply.BreedDto;
import com.ixrivo.hmmylib.bean.supply.CategoryResult;
import com.ixrivo.hmmylib.bean.supply.CommonParamResult;
import com.ixrivo.hmmylib.bean.supply.GetCommonParamDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.contract.AddProductContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加种苗
 */
public class AddProductPresenter extends BasePresenter<AddProductContract.View>
        implements AddProductContract.Presenter {
    @Override
    public void addProduct(BreedDto dto) {
        // The guard runs before showLoading, so mView is never touched while detached.
        if (!isViewAttached()) return;
        mView.showLoading();

        AddBreedNameDto breedNameDto = new AddBreedNameDto();
        // The BreedDto is sent wrapped as the dto field of an AddBreedNameDto, serialized to JSON.
        breedNameDto.setDto(dto);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(breedNameDto));
        HttpClient.get().getSupplyApi().addProduct(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        mView.hideLoading();
                        // On a rejection no view callback runs, so the screen keeps its current
                        // state and only the toast informs the user.
                        if (baseHintResult.getResultCode() == 1)
                            mView.onSuccess();
                        else
                            ToastUtils.show(baseHintResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getCommonParam() {
        if (!isViewAttached()) return;
        mView.showLoading();

        GetCommonParamDto dto = new GetCommonParamDto();
        // An empty name, status 1 and type -1 are sent as the filter. Page 1 with 20000 rows
        // fetches the list in one request instead of paging.
        dto.setName("");
        dto.setStatus(1);
        dto.setType(-1);
        PageDto pageDto = new PageDto(1, 20000);
        dto.setPage(pageDto);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getSupplyApi().getCommonParam(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<CommonParamResult>() {
                    @Override
                    public void onSuccess(CommonParamResult commonParamResult) {
                        mView.hideLoading();
                        if (commonParamResult.getResultCode() == 1)
                            mView.onGetCommonParamSuccess(commonParamResult);
                        else
                            ToastUtils.show(commonParamResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getCategory(String curDate) {
        if (!isViewAttached()) return;
        mView.showLoading();

        // Unlike the other two calls, this one sends curDate as a key-value map rather than a JSON
        // body.
        HashMap<String, String> params = new HashMap<>();
        params.put("curDate", curDate);
        HttpClient.get().getSupplyApi().getSeecCategory(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<CategoryResult>() {
                    @Override
                    public void onSuccess(CategoryResult categoryResult) {
                        mView.hideLoading();
                        if (categoryResult.getResultCode() == 1)
                            mView.getCategorySuccess(categoryResult);
                        else
                            ToastUtils.show(categoryResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
