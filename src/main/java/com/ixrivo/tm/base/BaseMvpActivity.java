/*
 * Activity base for MVP views; a presenter assigned by a subclass is detached in onDestroy before
 * the activity's own teardown.
 */
package com.ixrivo.tm.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    protected T mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // The null check allows subclasses that never assign mPresenter.
        if (mPresenter != null)
            mPresenter.detachView(); //MVP模式解绑P层与V层
        super.onDestroy();
    }




}
