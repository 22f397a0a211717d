/*
 * Process-wide holder for update settings that are set through chained calls. Each setter stores
 * one value and returns the same instance, so a call like
 * get().debug(true).isWifiOnly(true).param(k, v) reads as one expression. init keeps the
 * application.
 */
package com.ixrivo.tm.common.update;

import android.app.Application;

import com.ixrivo.hmmylib.update.IUpdateHttpService;
import com.ixrivo.tm.common.update.listener.OnUpdateFailureListener;

import java.util.Map;
import java.util.TreeMap;

/**
 * 版本更新的全局配置：公共请求参数、请求方式、网络服务与失败监听
 */
public class XUpdate {

    /**
     * Created on the first get call; the null check is repeated inside the lock so two threads
     * that both pass the first check still construct only one instance.
     */
    private static XUpdate sInstance;

    private Application mContext;
    private boolean mIsDebug;
    private boolean mIsWifiOnly;
    private boolean mIsGet;
    private boolean mIsAutoMode;
    /**
     * TreeMap keeps the parameters sorted by key, and putting an existing key replaces its value.
     * A null key throws NullPointerException.
     */
    private final Map<String, Object> mParams = new TreeMap<>();
    private OnUpdateFailureListener mOnUpdateFailureListener;
    private IUpdateHttpService mIUpdateHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        if (sInstance == null) {
            synchronized (XUpdate.class) {
                if (sInstance == null) {
                    sInstance = new XUpdate();
                }
            }
        }
        return sInstance;
    }

    public XUpdate debug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    /**
     * 设置默认公共请求参数
     */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        mContext = application;
    }
}
