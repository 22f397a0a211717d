package com.ixrivo.hmmylib.network.observer;

import com.ixrivo.hmmylib.widget.swipe.util.HLog;

import io.reactivex.observers.DisposableObserver;

/**
 * 只关心成功结果的回调，错误只记录日志
 */
public abstract class SuccessObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        HLog.d("OkHttp", "onError:" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
