/*
 * Dialog base whose constructor inflates the layout, removes the title, clears the window
 * background and then calls initViews and initListeners. findViewById searches only the inflated
 * content view.
 */
package com.ixrivo.tm.common.update.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * 更新弹窗的基类：构造时就加载布局并初始化控件和监听
 */
public abstract class BaseDialog extends AppCompatDialog {

    private final View mContentView;

    public BaseDialog(Context context, int layoutId) {
        super(context);
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = View.inflate(context, layoutId, null);
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // These run during construction, before the subclass's field initialisers, so fields
        // declared with initial values in a subclass are not yet assigned here.
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return (T) mContentView.findViewById(id);
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }
}
