/*
 * Loads unit configuration, calls the shop check endpoint, and publishes, fetches, archives or
 * unarchives purchase requests for the purchase-publishing view. Most methods follow one pattern:
 * return early when no view is attached, optionally show loading, send the request through
 * RxScheduler.Obs_io_main() and the view's bindAutoDispose() converter, then hide loading and pass
 * a result with code 1 to the view, or toast the server's message. The archive and unarchive calls
 * are the exceptions: they bypass the view entirely and discard their outcome.
 */
package com.ixrivo.tm.module.bidding.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.AddPurchaseDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseSelfQueryDto;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.contract.PublishPurchaseContract;
import com.ixrivo.tm.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishPurchasePresenter extends BasePresenter<PublishPurchaseContract.View>
        implements PublishPurchaseContract.Presenter {
    @Override
    public void getUnitConfig() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Config loading is handed to ConfigUtil with a single code. Its callback reports either
        // the config lists or an error string, and loading is hidden on both paths.
        ConfigUtil.getConfig(mView.bindAutoDispose(), "inviteBids_unitName",
                new ConfigUtil.Callback() {
            @Override
            public void onSuccess(List<List<ConfigBean>> lists) {
                mView.hideLoading();
                // Only the first inner list is forwarded, so this relies on the callback
                // delivering at least one list; an empty outer list would make get(0) throw
                // IndexOutOfBoundsException.
                mView.getUnitConfigSuccess(lists.get(0));
            }

            @Override
            public void onFail(String errorMsg) {
                mView.hideLoading();
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public void checkShop() {
        if (!isViewAttached()) {
            return;
        }
        // The shop check is sent with an empty parameter map and without a loading indicator.
        HashMap<String, Object> params = new HashMap<>();
        HttpClient.get().getShopApi().checkShop(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<ShopNoNurseryResult>() {
                    @Override
                    public void onSuccess(ShopNoNurseryResult result) {
                        // Only a result code of 1 reaches the view; other codes and failures
                        // produce neither a callback nor a toast.
                        if (result.getResultCode() == 1) {
                            mView.getShopInfoSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void publishPurchase(PurchaseSelfQueryDto queryDto) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The query DTO is nested inside an AddPurchaseDto, and Gson serializes that wrapper, not
        // the bare query, into the JSON body.
        AddPurchaseDto purchaseDto = new AddPurchaseDto();
        purchaseDto.setPurchaseSelfQueryDto(queryDto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(purchaseDto));
        HttpClient.get().getPurchaseApi().publishPurchase(body)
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
                        // Failures toast the exception's own message, which Throwable.getMessage()
                        // may return as null.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void getPurchaseDetail(int purchaseId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The id is boxed into the Object-valued map under "purchaseId", and the view receives the
        // detail through onGetDetailSuccess.
        params.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi().getPurchaseDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult result) {
                        mView.hideLoading();
                        if (result.getResultCode() == 1) {
                            mView.onGetDetailSuccess(result);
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
    public void archivePurchase(int id) {
        // There is no isViewAttached() check and no loading indicator here, so the request is sent
        // even when no view is attached.
        HashMap<String,Integer>params =new HashMap<>();
        params.put("purchaseId",id);
        // Without bindAutoDispose(), this subscription is not tied to the view's converter and is
        // not disposed along with it.
        HttpClient.get().getPurchaseApi().archivePurchase(params).compose(RxScheduler.Obs_io_main())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    // Both outcomes are discarded, so the caller is never told whether archiving
                    // succeeded.
                    @Override
                    public void onSuccess(BaseHintResult result) {

                    }
                });
    }

    @Override
    public void unArchivePurchase(int id) {
        // Mirrors archivePurchase against the unarchive endpoint, with the same "purchaseId" key,
        // the same lack of view checks and the same ignored outcome.
        HashMap<String,Integer>params =new HashMap<>();
        params.put("purchaseId",id);
        HttpClient.get().getPurchaseApi().unarchivePurchase(params).compose(RxScheduler.Obs_io_main())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseHintResult result) {

                    }
                });
    }
}
