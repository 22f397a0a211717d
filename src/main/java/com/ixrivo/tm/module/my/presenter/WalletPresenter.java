/*
 * Fetches the signed-in user's account data for an attached view with one payment API call keyed
 * by the id held in UserInfo. Result code 1 passes the result to getAccountDataSuccess, and other
 * codes toast the server message. Network errors toast a fixed string resource instead of the
 * exception text.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.pay.AccountDataResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.WalletContract;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {



    @Override
    public void getAccountData() {

        if (!isViewAttached()) return;

        mView.showLoading();

        Map<String, Object> map = new HashMap<>();

        // Concatenating with an empty string makes the map hold a String whatever type getWyId
        // returns, e.g. 42 becomes "42".
        map.put("memberId", "" + UserInfo.get().getWyId());

        HttpClient.get().getPayApi().getAccountData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<AccountDataResult>() {
                    @Override
                    public void onSuccess(AccountDataResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getAccountDataSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        // Shows the common request-failure resource rather than e.getMessage(),
                        // unlike the other presenters here.
                        ToastUtils.show(R.string.common_request_fail);
                    }
                });
    }
}
