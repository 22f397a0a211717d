/*
 * Saves and loads nursery records through the supply API for an edit screen. editNursery and
 * addNursery each wrap a NurseryInfoDto in an AddNurseryDto, serialize it to JSON and post it, and
 * differ only in endpoint and error text. getNurseryDetail fetches one nursery by id. Each method
 * shows loading first and hides it on every outcome. Result code 1 calls the view, and any other
 * code shows a toast.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.supply.AddNurseryDto;
import com.ixrivo.hmmylib.bean.supply.NurseryInfoDto;
import com.ixrivo.hmmylib.bean.supply.NurseryResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.EditNurseryContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditNurseryPresenter extends BasePresenter<EditNurseryContract.View> implements EditNurseryContract.Presenter {

    @Override
    public void editNursery(NurseryInfoDto infoDto) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The info object is nested under the wrapper's dto field before serializing, so the JSON
        // body has the info inside dto rather than at the top level.
        AddNurseryDto addNurseryDto = new AddNurseryDto();
        addNurseryDto.setDto(infoDto);
        // The Gson string is sent as the raw request body with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(addNurseryDto));
        HttpClient.get().getSupplyApi().editNursery(body)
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

                    // Errors here toast the exception's own message, while addNursery and
                    // getNurseryDetail show the fixed common_request_fail string.
                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void addNursery(NurseryInfoDto infoDto) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        AddNurseryDto addNurseryDto = new AddNurseryDto();
        addNurseryDto.setDto(infoDto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(addNurseryDto));
        HttpClient.get().getSupplyApi().addNursery(body)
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
                        // The exception message is discarded and a fixed resource string is shown
                        // instead.
                        ToastUtils.show(R.string.common_request_fail);
                    }
                });
    }

    @Override
    public void getNurseryDetail(int nuresryId) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // The map holds strings, so the int id is concatenated onto an empty string, for example
        // 42 becomes "42".
        param.put("id", "" + nuresryId);
        mView.showLoading();
        HttpClient.get().getSupplyApi().getNurseryDetail(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<NurseryResult>() {
                    @Override
                    public void onSuccess(NurseryResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // The whole result goes to the view, which takes the nursery fields
                            // from it to fill the form.
                            mView.getNurserySuccess(result);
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


}
