/*
 * Holds at most one view reference: attachView sets it, detachView clears it, and isViewAttached
 * lets callbacks check it before touching the view.
 */
package com.ixrivo.tm.base;

/**
 * MVP模式 Presenter基类，持有并解绑 View
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 解绑View，之后的回调不再更新界面
     */
    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
