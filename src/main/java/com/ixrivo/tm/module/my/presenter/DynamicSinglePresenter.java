/*
 * Backs the single-dynamic screen: it loads one dynamic by id, follows or unfollows its author,
 * likes it, and deletes it, all through the seed-circle API. Requests run on an IO thread, results
 * arrive on the main thread, and each subscription is disposed with the view. A result code of 1
 * is success. Other codes and errors become toasts, and the detail load also calls
 * refreshViewError. The follow methods change the UserUtil followed-member cache only after the
 * server confirms.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleListResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePraiseBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePraiseDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.DynamicSingleContract;
import com.ixrivo.tm.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DynamicSinglePresenter extends BasePresenter<DynamicSingleContract.View> implements DynamicSingleContract.Presenter {


    /**
     * Reuses the paged circle-list query to fetch one dynamic. pageindex selects the page, the
     * page size is fixed at 20, and dynamicId identifies the post wanted.
     */
    public void getDynamicDetailRequest(int pageindex, int memberId, String dynamicId) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(pageindex);
        pageDto.setPageSize(20);
        param.put("page", pageDto);
        // Text filters are sent as empty strings and companyId as 0. Only memberId, dynamicId and
        // the page carry caller values, while isTree, dynamicStatus and dynamicType are fixed at
        // 0, 1 and 0.
        param.put("startTime", "");
        param.put("endTime", "");
        param.put("dynamicContent", "");
        param.put("memberName", "");
        param.put("memberId", memberId);
        param.put("companyId", 0);
        param.put("dynamicId", dynamicId);
        param.put("isTree", 0);
        param.put("dynamicStatus", 1);
        param.put("dynamicType", 0);
        HttpClient.get().getSeedCircleApi().getCircleList(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<SeedCircleListResult>() {
                    @Override
                    public void onSuccess(SeedCircleListResult result) {
                        if (result.getResultCode() == 1) {
                            // The data is handed to the view as returned, with no check for an
                            // empty list.
                            mView.refreshViewSuccess(result.getData());
                        } else {
                            // Falls back to the common_request_fail string when the server's
                            // message is empty, so the toast always has text.
                            if (StringUtil.isNotEmpty(result.getResultMsg())) {
                                ToastUtils.show(result.getResultMsg());
                            } else {
                                ToastUtils.show(R.string.common_request_fail);
                            }
                            // Called after the toast on both failure paths, so the view hears
                            // about every failed load and not only the user.
                            mView.refreshViewError();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                        mView.refreshViewError();
                    }
                });
    }

    /**
     * Same flow as DynamicPresenter.collectCompany: a confirmed follow adds the id to the UserUtil
     * cache before collectSuccess fires.
     */
    public void collectCompany(int memberId) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("collectMemberId", memberId);
        mView.showLoading();
        HttpClient.get().getSeedCircleApi().attenUser(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            UserUtil.addAttenUser(memberId);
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

    /**
     * A confirmed unfollow removes the id from the UserUtil cache before unCollectSuccess fires.
     * Otherwise the flow matches collectCompany.
     */
    public void unCollectCompany(int memberId) {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("collectMemberId", memberId);
        mView.showLoading();
        HttpClient.get().getSeedCircleApi().unAttenUser(param)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            UserUtil.removeAttenUser(memberId);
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

    /**
     * Sends a JSON body rather than a form map. The dynamic id and the current user's id go into a
     * SeedCirclePraiseBean, which is wrapped as the dto field of a SeedCirclePraiseDto. No loading
     * indicator is shown for this request.
     */
    public void praiseRequest(String dynamicId) {
        SeedCirclePraiseDto circlePraiseDto = new SeedCirclePraiseDto();
        SeedCirclePraiseBean seedCirclePraiseBean = new SeedCirclePraiseBean();
        seedCirclePraiseBean.setDynamicId(dynamicId);
        seedCirclePraiseBean.setMemberId(UserInfo.get().getWyId());
        circlePraiseDto.setDto(seedCirclePraiseBean);
        // Gson serializes the wrapper object, and the MediaType marks the body as application/json
        // for the endpoint.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(circlePraiseDto));
        HttpClient.get().getSeedCircleApi().CirclePraise(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        if (result.getResultCode() == 1) {
                            mView.priseSuccess();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    /**
     * Deletes by dynamicId alone without showing loading. Success goes to deleteDynamicSuccess,
     * and any other outcome goes to a toast.
     */
    public void deleteDynamicRequest(String dynamicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        HttpClient.get().getSeedCircleApi().getPersonalDeleteDynamic(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        if (result.getResultCode() == 1) {
                            mView.deleteDynamicSuccess();
                        }else{
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
