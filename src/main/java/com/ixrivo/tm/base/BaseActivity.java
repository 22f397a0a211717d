/*
 * Gives activities a shared base: a fixed onCreate sequence, a lazily built loading popup, Rx
 * subscriptions tied to the activity lifecycle, and helpers that set up a custom toolbar. onCreate
 * runs operateBeforeOnCreate before super.onCreate, then inflates getLayoutId, binds ButterKnife,
 * styles the status bar and calls initView last, so subclasses can use bound views in initView.
 * Every toolbar helper looks up the ids common_tool_bar and tv_toolbar_title plus a right button,
 * so the layout must contain them. The helpers install the toolbar as the support action bar and
 * route its clicks to onBackPressed or to the overridable toolbar click hooks.
 */
package com.ixrivo.tm.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.dialog.CustomLoadingDialog;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Layout inflated in onCreate before ButterKnife binds, so it must hold every view the
     * subclass binds.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs last in onCreate, after views are bound and the status bar is styled.
     */
    protected abstract void initView();

    /**
     * Chooses which of the two loading popups showLoading and hideLoading use; it is read again on
     * every call, so hideLoading dismisses the popup that the current value selects.
     */
    protected boolean resetDialog() {
        return false;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Placed before super.onCreate so subclasses can do work that has to come before the
        // framework creates the activity.
        operateBeforeOnCreate();
        super.onCreate(savedInstanceState);
        // 设置布局内容
        setContentView(getLayoutId());
        // 绑定ButterKnife
        ButterKnife.bind(this);
        // Called after setContentView, so the status bar is styled against the inflated content.
        setStateBarColor();
        initView();

    }

    /**
     * 设置状态栏颜色
     */
    protected void setStateBarColor() {
        // Dark status bar icons on a white bar; the last argument is the status bar alpha, and 0
        // leaves the white unshaded.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    /**
     * 设置toolbar颜色
     *
     * @param color
     */
    protected void setToolBarColor(int color) {
        // The argument goes to getColor, so it must be a color resource id, not an ARGB value.
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        mToolbar.setBackgroundColor(this.getResources().getColor(color));
    }


    protected void operateBeforeOnCreate() { }

    protected boolean getDetectNet() {
        return false;
    }

    /**
     * @return ActionBar 高度，无法解析时为0
     */
    public int getActionBarSize() {
        // Resolves the theme's actionBarSize attribute. For example, 56dp at density 3.0 gives 168
        // px; if the attribute cannot be resolved, the method returns 0.
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                    .getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 网络连接状态变化
     */
    protected void onNetConnectChange(boolean connect) {
    }

    protected void finishDelay() {
        // Finishes the activity when the delay observable emits; RxUtil sets the delay length.
        SuccessObserver<Long> disposableObserver = new SuccessObserver<Long>() {
            @Override
            public void onSuccess(Long o) {
                finish();
            }
        };
        // bindAutoDispose disposes the subscription at ON_DESTROY, so finish is not called on an
        // already destroyed activity.
        RxUtil.getInstance()
                .getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(disposableObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Pass the result to Observable.as(...); the subscription is disposed at ON_DESTROY no matter
     * when it was made.
     */
    public <A> AutoDisposeConverter<A> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Used when resetDialog is false; built once, on first showLoading.
     */
    private BasePopupView loadingDialog = null;
    /**
     * Used when resetDialog is true; built once and reused.
     */
    private BasePopupView loadingDialog2 = null;

    public void showLoading() {
        // Makes sure the popup chosen by resetDialog exists before show is called on it.
        createLoadingDialog();
        if (resetDialog()) {
            loadingDialog2.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * The null checks let hideLoading run before showLoading has ever built a popup.
     */
    public void hideLoading() {
        if (resetDialog()) {
            if (loadingDialog2 != null) {
                loadingDialog2.dismiss();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void createLoadingDialog() {
        if (resetDialog()) {
            if (loadingDialog2 == null) {
                // This variant can be closed neither by an outside touch nor by the back key; the
                // other one blocks only outside touches.
                loadingDialog2 = new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new CustomLoadingDialog(this));
            }
        } else {
            if (loadingDialog == null) {
                loadingDialog = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                .asCustom(new CustomLoadingDialog(this));
            }
        }
    }

    public void showToast(String content) {
        ToastUtils.show(content);
    }

    /**
     * Hides the right image button, writes the title into the custom TextView and turns the
     * toolbar navigation into a back button.
     */
    protected void setUpCommonBackToolBar(int titleStringResId) {
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        Button mButton = mToolbar.findViewById(R.id.btn_toolbar_right);
        mButton.setVisibility(View.GONE);
        mToolBartvTitle.setText(getString(titleStringResId));
        // Must come before toolbarAsBackButton, which reads getSupportActionBar.
        setSupportActionBar(mToolbar);
        toolbarAsBackButton(mToolbar);
    }

    /**
     * Same as the resource-id variant, with a ready-made title string.
     */
    protected void setUpCommonBackToolBar(String title) {
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        Button mButton = mToolbar.findViewById(R.id.btn_toolbar_right);
        mButton.setVisibility(View.GONE);
        mToolBartvTitle.setText(title);
        setSupportActionBar(mToolbar);
        toolbarAsBackButton(mToolbar);
    }

    /**
     * Sets the title only; both the built-in title and the up arrow are turned off.
     */
    protected void setUpToolbarTitle(String title) {
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        mToolBartvTitle.setText(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    protected void setUpToolbarTitle(int titleStringResId) {
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        mToolBartvTitle.setText(getString(titleStringResId));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }


    /**
     * The caller must already have called setSupportActionBar, otherwise getSupportActionBar
     * returns null here. The built-in title is hidden so that only tv_toolbar_title shows text.
     */
    public void toolbarAsBackButton(Toolbar toolbar) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 左边图片是网络图片
     *
     * @param title
     * @param url
     * @param resId
     */
    public void setUpCustomToolBar(String title,String url,int resId) {
        // The left navigation icon is loaded from a URL and the right button's background from
        // resId. Navigation clicks go to onToolBarLeftBtnClick, not onBackPressed.
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        Button btnRight = mToolbar.findViewById(R.id.btn_toolbar_right);
        mToolBartvTitle.setText(title);

        // Crops the loaded image to a circle before it becomes the navigation icon.
        RequestOptions requestOptions =RequestOptions.bitmapTransform(new CircleCrop());
        // The image loads asynchronously, so the navigation icon changes only once the image has
        // arrived.
        Glide.with(this).load(url).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mToolbar.setNavigationIcon(resource);
            }
        });

        // Loads even a local drawable through Glide, so the button background is also set
        // asynchronously.
        Glide.with(this).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                btnRight.setBackground(resource);
            }
        });

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarLeftBtnClick();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarRightBtnClick();
            }
        });
    }


    /**
     * 右边图片是本地图片
     *
     * @param title
     * @param resId
     */
    public void setUpCustomToolBar(String title, int resId) {
        // Right image button with a back navigation; the button's visibility stays as the layout
        // sets it.
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        Button btnRight = mToolbar.findViewById(R.id.btn_toolbar_right);
        mToolBartvTitle.setText(title);

        Glide.with(this).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                btnRight.setBackground(resource);
            }
        });

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarRightBtnClick();
            }
        });
    }


    /**
     * 右边点击
     */
    public void onToolBarRightBtnClick() {

    }

    /**
     * 左边点击
     */
    public void onToolBarLeftBtnClick() {

    }

    /**
     * Text variant that uses a different button, btn_toolbar_right_content, and makes it visible;
     * navigation goes back.
     */
    public void setUpCustomToolBar(String title, String btnContentString) {
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        Button btRight = mToolbar.findViewById(R.id.btn_toolbar_right_content);
        btRight.setVisibility(View.VISIBLE);
        mToolBartvTitle.setText(title);
        btRight.setText(btnContentString);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarRightBtnClick();
            }
        });
    }


    /**
     * 隐藏返回键
     *
     * @param title
     * @param btnContentString
     */
    public void setUpCustomToolBarWithoutback(String title, String btnContentString) {
        // Like the text variant but with the up arrow turned off and no navigation listener, so
        // there is no back control.
        Toolbar mToolbar = findViewById(R.id.common_tool_bar);
        TextView mToolBartvTitle = findViewById(R.id.tv_toolbar_title);
        Button btRight = mToolbar.findViewById(R.id.btn_toolbar_right_content);
        btRight.setVisibility(View.VISIBLE);
        mToolBartvTitle.setText(title);
        btRight.setText(btnContentString);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolBarRightBtnClick();
            }
        });
    }

}
