/*
 * Loads a member's personal-centre data and follows or unfollows a user for an attached view, each
 * with one network call. Every method returns early when no view is attached, builds a one-entry
 * parameter map and shows loading. It then subscribes through the shared RxScheduler transformer,
 * tied to the view through bindAutoDispose. A result code of 1 counts as success; any other code
 * or an error hides loading and shows a message. Following and unfollowing also record the change
 * through UserUtil before telling the view.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentreResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.PersonalCentreContract;
import com.ixrivo.tm.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalCentrePresenter extends BasePresenter<PersonalCentreContract.View> implements PersonalCentreContract.Presenter {

    /**
     * Rejections and errors here go through the view's own showToast, while the follow methods
     * below call ToastUtils directly.
     */
    public void refreshView(int memberId) {
        if (!isViewAttached()) return;

        Map<String, Object> map = new HashMap<>();

        map.put("memberId", memberId);

        mView.showLoading();

        HttpClient.get().getCommonApi().getPersonalCentreData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<PersonalCentreResult>() {
                    @Override
                    public void onSuccess(PersonalCentreResult result) {
                        mView.hideLoading();

                        // Only code 1 is success; a code such as 0 shows the server's resultMsg
                        // instead of refreshing.
                        if (result.getResultCode() == 1) {
                            mView.refreshViewSuccess(result);

                        } else {
                            mView.showToast(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        mView.showToast(e.getMessage());
                    }
                });
    }

    public void collectCompany(int userId) {
        if (!isViewAttached()) return;

        Map<String, Object> map = new HashMap<>();

        // The followed member's id is sent under the key collectMemberId.
        map.put("collectMemberId", userId);

        mView.showLoading();
        HttpClient.get().getSeedCircleApi().attenUser(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();

                        if (result.getResultCode() == 1) {
                            // Recorded locally only after the server confirms, so a rejected
                            // request leaves the local follow list unchanged.
                            UserUtil.addAttenUser(userId);
                            mView.collectSuccess();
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

    public void unCollectCompany(int userId) {
        if (!isViewAttached()) return;

        Map<String, Object> map = new HashMap<>();

        // Uses the same key as collectCompany, so both calls identify the member the same way.
        map.put("collectMemberId", userId);

        mView.showLoading();
        HttpClient.get().getSeedCircleApi().unAttenUser(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();

                        if (result.getResultCode() == 1) {
                            // Removed locally only on code 1, mirroring addAttenUser in
                            // collectCompany.
                            UserUtil.removeAttenUser(userId);
                            mView.unCollectSuccess();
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
