package com.ixrivo.tm.qrcode.activity.presenter;

import com.ixrivo.hmmylib.bean.qr.QrAppIdResult;
import com.ixrivo.hmmylib.bean.qr.QrAppServiceIdResult;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.qrcode.activity.bean.QrParseBean;
import com.ixrivo.tm.qrcode.activity.contract.QrScanContract;
import com.ixrivo.tm.util.ConfigUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * 按二维码里的应用码（2位）和服务码（3位）查出应用名、服务名
 */
public class QrScanPresenter extends BasePresenter<QrScanContract.View> implements QrScanContract.Presenter {

    private static final String PARSE_FAIL = "无法识别二维码内容";

    @Override
    public void parseCode(String client, String service) {
        // With no view attached, return before showing loading, so nothing calls into a detached
        // view.
        if (!isViewAttached()) return;
        mView.showLoading();
        // zip emits once, after both lookups have produced a result; an error from either goes to
        // onFail.
        Observable.zip(ConfigUtil.getQrAppName(client), ConfigUtil.getQrAppServiceName(client, service),
                new BiFunction<QrAppIdResult, QrAppServiceIdResult, QrParseBean>() {
                    @Override
                    public QrParseBean apply(QrAppIdResult app, QrAppServiceIdResult appService) {
                        // A missing app record fails the whole parse, while a missing service only
                        // leaves serviceName null.
                        if (app.getResultCode() != 1 || app.getData() == null || app.getData().isEmpty()) {
                            throw new IllegalStateException(PARSE_FAIL);
                        }
                        // Only the first record of each list is used.
                        QrAppIdResult.DataBean appBean = app.getData().get(0);
                        String serviceName = null;
                        if (appService.getResultCode() == 1 && appService.getData() != null && !appService.getData().isEmpty()) {
                            serviceName = appService.getData().get(0).getAppServiceName();
                        }
                        return new QrParseBean(appBean.getAppName(), serviceName, appBean.getNote());
                    }
                })
                .compose(RxScheduler.<QrParseBean>Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new BaseObserver<QrParseBean>() {
                    @Override
                    public void onSuccess(QrParseBean bean) {
                        mView.hideLoading();
                        mView.parseQrSuccess(bean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.hideLoading();
                        // The real cause is dropped; the view always gets the same message.
                        mView.parseFail(PARSE_FAIL);
                    }
                });
    }
}
