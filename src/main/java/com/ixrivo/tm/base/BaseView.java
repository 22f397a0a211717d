/*
 * View-side contract that presenters call for loading state, toasts and binding AutoDispose to the
 * view's lifecycle.
 */
package com.ixrivo.tm.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * MVP模式 IView
 */

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
