/*
 * Turns RxJava Observer callbacks into two outcomes for subclasses: onSuccess for delivered
 * values, and onFail for stream errors or an expired login, with stream errors also logged under
 * the OkHttp tag.
 */
package com.ixrivo.tm.common.http;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.network.exception.LoginInvalidException;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: 请求回调
 */

public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T bean);
    public abstract void onFail(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T o) {
        // A null value, a value that is not a BaseResult, or any other result code falls through
        // to onSuccess; only code 1001 is treated as an invalid login.
        if (o!=null && o instanceof BaseResult && ((BaseResult) o).getResultCode() == 1001){
            onFail(new LoginInvalidException("登录失效"));
            DialogUtil.showLoginInvalid();
        }else {
            onSuccess(o);
            onFinish();
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
        HLog.d("OkHttp", "onError:" + e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    private void onFinish() {
    }
}
