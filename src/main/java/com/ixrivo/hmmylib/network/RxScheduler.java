/*
 * Reusable transformers, applied with compose, that run subscription on the io scheduler and
 * choose the thread where results arrive.
 */
package com.ixrivo.hmmylib.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxScheduler {

    /**
     * io 线程执行，主线程回调
     */
    public static <T> ObservableTransformer<T, T> Obs_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * io 线程执行，io 线程回调
     */
    public static <T> ObservableTransformer<T, T> Obs_io_io() {
        // Results stay off the main thread, so callbacks on this path must not touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
