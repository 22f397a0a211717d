/*
 * Eagerly created singleton offering timer and thread-switch observables.
 */
package com.ixrivo.hmmylib.network;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 延时与线程切换
 */
public class RxUtil {

    private static final RxUtil INSTANCE = new RxUtil();

    private RxUtil() {
    }

    public static RxUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 约 1 秒后发出一次，用于提示后关闭页面
     */
    public Observable<Long> getDelayObservable() {
        return getDelayObservable(1000);
    }

    public Observable<Long> getDelayObservable(long ms) {
        // timer emits 0L once and then completes; by default it fires on the computation
        // scheduler, so switch to the main thread before touching views.
        return Observable.timer(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * 在主线程发出一次
     */
    public Observable<String> switchMain() {
        // The emitted string is only a marker; subscribers rely on the callback thread, not on the
        // value.
        return Observable.just("main").observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 在 io 线程发出一次
     */
    public Observable<String> switchIo() {
        // Like switchMain, the value is only a marker; the callback runs on an io thread.
        return Observable.just("io").observeOn(Schedulers.io());
    }
}
