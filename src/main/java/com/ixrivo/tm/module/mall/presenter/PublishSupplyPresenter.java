/*
 * Backs the supply-publishing screen with stateless network calls, using only the attached view
 * from BasePresenter. Every method follows one pattern: return early if no view is attached, show
 * loading, and build either a query map or a Gson-serialized JSON body. It then sends the request
 * through HttpClient, composes with RxScheduler.Obs_io_main, and binds the subscription to the
 * view's lifecycle with bindAutoDispose. A resultCode of 1 is forwarded to a view callback, and
 * most other outcomes become a toast.
 */
package com.ixrivo.tm.module.mall.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.supply.AddOtherNameDto;
import com.ixrivo.hmmylib.bean.supply.GetNurseryDto;
import com.ixrivo.hmmylib.bean.supply.MySupplyDetailResult;
import com.ixrivo.hmmylib.bean.supply.NurseryDto;
import com.ixrivo.hmmylib.bean.supply.NurseryListResult;
import com.ixrivo.hmmylib.bean.supply.OtherNameDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.PublishSupplyDto;
import com.ixrivo.hmmylib.bean.supply.SeedlingInfoInsertDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.contract.PublishSupplyContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishSupplyPresenter extends BasePresenter<PublishSupplyContract.View> implements PublishSupplyContract.Presenter {


    @Override
    public void getUnitConfig() {
        // Returns before any request or loading indicator when no view is attached; every method
        // in this class opens with the same guard.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The request map has one key, "codes", holding a one-element list with the single config
        // code asked for.
        HashMap<String, List<String>> map = new HashMap<>();
        List<String> names = new ArrayList<>();
        names.add("inviteBids_unitName");
        map.put("codes", names);
        HttpClient.get().getCommonApi().getConfigData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult result) {
                        mView.hideLoading();
                        // Every handler here treats resultCode 1 as success; any other code shows
                        // the server's resultMsg as a toast.
                        if (result.getResultCode() == 1) {
                            mView.getUnitConfigSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Errors arrive here instead of onSuccess; hiding the loading indicator
                        // first keeps the screen from staying blocked after the message is shown.
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void addOtherName(String otherName, int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The alias is nested: an OtherNameDto with the alias text and breed id goes under
        // AddOtherNameDto's dto field.
        AddOtherNameDto dto = new AddOtherNameDto();
        OtherNameDto otherNameDto = new OtherNameDto();
        otherNameDto.setBreedAnotherName(otherName);
        otherNameDto.setBreedId(id);
        dto.setDto(otherNameDto);
        // Serialized with Gson and sent as an application/json RequestBody; getNurseryList,
        // publishSupply and editSupply build their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getSupplyApi().addOtherName(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // Passes back the alias captured from the method parameter, not
                            // anything read from the response.
                            mView.addOtherNameSuccess(otherName);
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

    @Override
    public void getNurseryList() {
        if (!isViewAttached()) return;
        mView.showLoading();
        GetNurseryDto dto = new GetNurseryDto();
        NurseryDto nurseryDto = new NurseryDto();
        // Sends -1 as the nursery type, and the page is fixed at PageDto(1, 20000), so only that
        // one page is ever requested.
        nurseryDto.setNurseryType(-1);
        dto.setDto(nurseryDto);
        PageDto pageDto = new PageDto(1,20000);
        dto.setPage(pageDto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getSupplyApi().getNurseryList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<NurseryListResult>() {
                    @Override
                    public void onSuccess(NurseryListResult result) {
                        mView.hideLoading();
                        // Only result.getData() reaches the view; the non-1 branch and onFail both
                        // show the same fixed Chinese message instead of server text.
                        if (result.getResultCode() == 1) {
                            mView.getNurserySuccess(result.getData());
                        } else {
                            ToastUtils.show("获取苗圃信息失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.show("获取苗圃信息失败");
                    }
                });
    }

    @Override
    public void publishSupply(SeedlingInfoInsertDto dto) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The caller's SeedlingInfoInsertDto is wrapped as given under PublishSupplyDto's dto
        // field.
        PublishSupplyDto publishSupplyDto = new PublishSupplyDto();
        publishSupplyDto.setDto(dto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(publishSupplyDto));
        HttpClient.get().getSupplyApi().publishSupply(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // onSubmitEnd runs before hideLoading on both success and failure, so the
                        // view learns the submission finished whatever the outcome; editSupply
                        // uses the same order.
                        mView.onSubmitEnd();
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // The view gets only a signal here; no response data is passed on.
                            mView.publishSuccess();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onSubmitEnd();
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getDetail(int id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The supply id is sent as a map with the single key "id".
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", id);
        HttpClient.get().getSupplyApi().getSupplyDetailById(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<MySupplyDetailResult>() {
                    @Override
                    public void onSuccess(MySupplyDetailResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.getDetailSuccess(result);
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

    @Override
    public void editSupply(SeedlingInfoInsertDto dto) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Changes the caller's dto in place, setting modificationend to 2 before serializing;
        // apart from this and the editSupplyData endpoint, the flow matches publishSupply.
        dto.setModificationend(2);
        PublishSupplyDto publishSupplyDto = new PublishSupplyDto();
        publishSupplyDto.setDto(dto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(publishSupplyDto));
        HttpClient.get().getSupplyApi().editSupplyData(body)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        mView.onSubmitEnd();
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            // An edit reports success through the same publishSuccess callback as
                            // a new publish.
                            mView.publishSuccess();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onSubmitEnd();
                        mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    public void checkShop() {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The map is empty, so the request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpClient.get().getShopApi().checkShop(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopNoNurseryResult>() {
                    @Override
                    public void onSuccess(ShopNoNurseryResult result) {
                        mView.hideLoading();
                        // Here a non-1 result is not toasted but passed with its message to
                        // getShopInfoFail, leaving the reaction to the view; transport errors are
                        // still toasted.
                        if (result.getResultCode() == 1){
                            mView.getShopInfoSuccess(result);
                        }else {
                            mView.getShopInfoFail(result.getResultMsg());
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
