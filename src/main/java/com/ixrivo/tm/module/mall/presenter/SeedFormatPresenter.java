/*
 * Loads seed parameters and hands a successful SeedParameterResult to the view. getParameter runs
 * the usual guard, loading and subscribe steps, while getHttp picks the endpoint from the breed
 * id. Both endpoints return the same result type, so a single observer handles either one.
 */
package com.ixrivo.tm.module.mall.presenter;

import com.ixrivo.hmmylib.bean.supply.SeedParameterResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.contract.SeedFormatContract;

import io.reactivex.Observable;

import java.util.HashMap;

public class SeedFormatPresenter extends BasePresenter<SeedFormatContract.View> implements SeedFormatContract.Presenter {


    @Override
    public void getParameter(int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        getHttp(id).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<SeedParameterResult>() {
                    @Override
                    public void onSuccess(SeedParameterResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1){
                            mView.onSuccess(result);
                        }else {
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

    /**
     * Chooses by breedId: a positive id such as 12 calls getSeedParameter with BreedId 12, an
     * empty Names string and status -1, while zero or a negative id calls
     * currencyParameterTypeList with an empty map and sends no id.
     */
    private Observable<SeedParameterResult> getHttp(int breedId){
        if (breedId>0){
            HashMap<String,Object> map = new HashMap<>();
            map.put("BreedId",breedId);
            map.put("Names", "");
            map.put("status",-1);
            return HttpClient.get().getSupplyApi().getSeedParameter(map);
        }else {
            HashMap<String,String> map = new HashMap<>();
            return HttpClient.get().getSupplyApi().currencyParameterTypeList(map);
        }
    }
}
