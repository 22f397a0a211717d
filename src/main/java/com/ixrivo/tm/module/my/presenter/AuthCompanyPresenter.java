/*
 * Drives the company authentication screens. It submits authentication and company records as JSON
 * request bodies, queries company details and authentication status, and loads config entries,
 * passing each result to the attached view. Every method returns at once when no view is attached,
 * then runs one request through RxScheduler.Obs_io_main and the view's bindAutoDispose. A
 * resultCode of 1 means success. Depending on the method, other codes and failures go either to
 * the view's onFail or to a toast. Some methods also write server or submitted data into UserInfo
 * or UserUtil before notifying the view.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.user.AuthCompanyInfoDto;
import com.ixrivo.hmmylib.bean.user.CompanyAddDto;
import com.ixrivo.hmmylib.bean.user.CompanyAuthDto;
import com.ixrivo.hmmylib.bean.user.CompanyBaseInfo;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.AuthCompanyContract;
import com.ixrivo.tm.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthCompanyPresenter extends BasePresenter<AuthCompanyContract.View> implements AuthCompanyContract.Presenter {

    @Override
    public void applyCompanyAuth(CompanyAuthDto dto) {
        if (!isViewAttached()){
            return;
        }
        // Neither callback below calls hideLoading, so dismissing the loading state is left to the
        // view's onSuccess and onFail handling.
        mView.showLoading();

        // The whole dto becomes the JSON text from GsonUtils.toJson, sent with the
        // application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getUserApi().applyCompanyAuth(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // Server rejections here reach the view's onFail with the server's
                        // resultMsg, unlike the query methods below, which only toast them.
                        if (result.getResultCode() == 1){
                            mView.onSuccess();
                        }else {
                            mView.onFail(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport errors pass the Throwable's message to the view, and that
                        // message may be null.
                        mView.onFail(e.getMessage());
                    }
                });
    }

    @Override
    public void addCompany(CompanyBaseInfo dto, final boolean isAdd) {
        if (!isViewAttached()){
            return;
        }
        // Both add and edit send the company fields wrapped in a CompanyAddDto through
        // setCompanyInfoDto. That wrapper is serialized once, before the branch.
        CompanyAddDto companyAddDto = new CompanyAddDto();
        companyAddDto.setCompanyInfoDto(dto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(companyAddDto));
        if (isAdd){
            HttpClient.get().getUserApi().addCompany(body)
                    .compose(RxScheduler.Obs_io_main())
                    .as(mView.<BaseHintResult>bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            if (result.getResultCode() == 1){
                                // The add response's data is handed to the view together with
                                // isAdd.
                                mView.onAddOrEditCompanySuccess(result.getData(),isAdd);
                            }else {
                                mView.onFail(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.onFail(e.getMessage());
                        }
                    });
        }else {//编辑
            HttpClient.get().getUserApi().updateCompany(body)
                    .compose(RxScheduler.Obs_io_main())
                    .as(mView.<BaseHintResult>bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            if (result.getResultCode() == 1){
                                // Edit success passes an empty string in place of response data,
                                // so the view can only tell the two cases apart by isAdd.
                                mView.onAddOrEditCompanySuccess("",isAdd);
                            }else {
                                mView.onFail(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.onFail(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void queryCompanyInfo(final int companyId) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        Map<String,Integer> map = new HashMap<>();
        map.put("companyId",companyId);
        HttpClient.get().getUserApi().queryCompanyInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<QueryCompanyInfoResult>bindAutoDispose())
                .subscribe(new BaseObserver<QueryCompanyInfoResult>() {
                    @Override
                    public void onSuccess(QueryCompanyInfoResult result) {
                        // Loading is hidden before the code is checked, so it clears on both
                        // success and server rejection; onFail clears it too.
                        mView.hideLoading();
                        if (result.getResultCode() == 1){
                            mView.onQueryCompanySuccess(result);
                        }else {
                            // A server rejection is only toasted, and the view receives no
                            // callback for it.
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show( e.getMessage());

                    }
                });
    }

    @Override
    public void queryCompanyStatus(int recordId) {
        if (!isViewAttached()){
            return;
        }
        Map<String,Integer> map = new HashMap<>();
        map.put("record",recordId);
        HttpClient.get().getUserApi().getCompanyAuthStatus(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<QueryCompanyInfoResult>bindAutoDispose())
                .subscribe(new BaseObserver<QueryCompanyInfoResult>() {
                    @Override
                    public void onSuccess(QueryCompanyInfoResult result) {
                        if (result.getResultCode() == 1){
                            QueryCompanyInfoResult.DataBean data = result.getData();
                            if (data != null){
                                // The remark is stored on the UserInfo.get() instance before the
                                // view is told, so code run from onQueryStatusSuccess can already
                                // read it.
                                UserInfo.get().setCompanyAuthRemark(data.getRemark());
                                mView.onQueryStatusSuccess(data.getCheckRealName());
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void queryAuthedCompanyInfo(final int companyId) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        Map<String,Integer> map = new HashMap<>();
        map.put("companyId",companyId);
        HttpClient.get().getUserApi().queryAuthedCompanyInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<QueryCompanyInfoResult>bindAutoDispose())
                .subscribe(new BaseObserver<QueryCompanyInfoResult>() {
                    @Override
                    public void onSuccess(QueryCompanyInfoResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1){
                            mView.onQueryAuthedInfoSuccess(result);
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

    @Override
    public void modifyAuthedInfo(final AuthCompanyInfoDto dto) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),GsonUtils.toJson(dto));
        HttpClient.get().getUserApi().modifyAuthedCompanyInfo(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1){
                            // The companyAddress is copied into local user data through UserUtil
                            // only when the nested dto is present. A null nested dto still counts
                            // as success.
                            if (dto.getDto() != null){
                                UserUtil.setCompanyAddress(dto.getDto().getCompanyAddress());
                            }
                            mView.onModifyAuthInfoSuccess();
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

    @Override
    public void getConfigData() {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // Map values are Object because "codes" holds a List of config keys rather than a single
        // string.
        Map<String,Object> map = new HashMap<>();
        List<String>itemList = new ArrayList<>();
        itemList.add("memberInfo_managementNature");
        map.put("codes",itemList);
        HttpClient.get().getCommonApi().getConfigData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<ConfigResult>bindAutoDispose())
                .subscribe(new BaseObserver<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult configResult) {
                        mView.hideLoading();
                        if (configResult.getResultCode() == 1){
                            mView.getConfigSuccess(configResult);
                        }else {
                            ToastUtils.show(configResult.getResultMsg());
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
    public void getAuthTempUrl() {
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        List<String>itemList = new ArrayList<>();
        itemList.add(ConfigConstant.AUTHORIZATION_TEMPLATE_KEY);
        map.put("codes",itemList);
        HttpClient.get().getCommonApi().getConfigData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.<ConfigResult>bindAutoDispose())
                .subscribe(new BaseObserver<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult configResult) {
                        if (configResult.getResultCode() == 1){
                           mView.getAuthTempUrlSuccess(configResult);
                        }else {
                            mView.getAuthTempUrlFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.getAuthTempUrlFail();
                    }
                });
    }


}
