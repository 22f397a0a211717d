package com.ixrivo.tm.common.network.observer;

/**
 * 只关心成功结果的回调，错误只记录日志
 */
public abstract class SuccessObserver<T> extends com.ixrivo.hmmylib.network.observer.SuccessObserver<T> {
}
