/*
 * Observer base that ties a request's result to the lifetime of a popup. onSubscribe registers it
 * as the popup's attach-state listener. Once the popup leaves the window, dismissed is set and
 * onNext and onError no longer reach the subclass callbacks. The listener is unregistered on
 * detach, on error and on completion.
 */
package com.ixrivo.tm.common.network.observer;

import android.view.View;

import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 弹窗里的请求回调：弹窗关闭（视图离开窗口）后到达的结果和错误都丢弃
 */
public abstract class DialogObserver<T> implements Observer<T>, View.OnAttachStateChangeListener {

    private final BasePopupView popupView;
    /**
     * Volatile because the UI thread writes it when the popup detaches, while it is read on
     * whichever thread delivers the results.
     */
    private volatile boolean dismissed;

    public DialogObserver(BasePopupView popupView) {
        this.popupView = popupView;
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
        popupView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onNext(T t) {
        if (!dismissed) {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        HLog.d("OkHttp", "onError:" + e.getMessage());
        popupView.removeOnAttachStateChangeListener(this);
        if (!dismissed) {
            onFail(e);
        }
    }

    @Override
    public void onComplete() {
        popupView.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        dismissed = true;
        popupView.removeOnAttachStateChangeListener(this);
    }
}
