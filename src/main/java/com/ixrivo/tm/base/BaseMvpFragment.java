/*
 * Fragment base that holds a presenter of type T and detaches it in onDestroy, before the parent's
 * own teardown runs.
 */
package com.ixrivo.tm.base;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    protected T mPresenter;

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView(); //MVP模式解绑P层与V层
        super.onDestroy();
    }
}
