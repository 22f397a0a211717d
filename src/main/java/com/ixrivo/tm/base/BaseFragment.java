/*
 * Gives fragments a shared base that keeps one root view across view recreations. The first
 * onCreateView inflates getLayoutId. Later calls detach the cached root from its old parent and
 * return it again. ButterKnife is rebound and, if userEventBus is true, EventManager registration
 * is renewed on each view creation; both are undone in onDestroyView. The host activity is cast to
 * AppCompatActivity in onAttach and is used to build a lazily created loading popup.
 */
package com.ixrivo.tm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.widget.dialog.CustomLoadingDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not an AppCompatActivity.
     */
    protected AppCompatActivity mContext;
    private Unbinder unBinder;

    /**
     * 获得Fragment的布局layout
     */
    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View root);

    /**
     * 是否使用eventBus
     *
     * @return true则使用 否则不使用
     */
    protected boolean userEventBus() {
        return false;
    }


    private BasePopupView loadingDialog = null;


    /**
     * Outlives onDestroyView, so later onCreateView calls reuse the same view along with its
     * state.
     */
    private View mRootView = null;


    @Override
    public void onAttach(Context context) {
        this.mContext = (AppCompatActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) unBinder.unbind();
        if (userEventBus()) EventManager.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root must leave its old container before
        // the fragment manager adds it again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        //绑定到butterknife
        unBinder = ButterKnife.bind(this, mRootView);
        // Registered with each view and unregistered in onDestroyView, so a view rebuilt while the
        // fragment lives gets its events again.
        if (userEventBus()) EventManager.register(this);

        // Runs on every onCreateView, including when the root is reused, so initView sets up the
        // same view again.
        initView(mRootView);
        return mRootView;
    }


    /**
     * Tied to the fragment's ON_DESTROY, not to the view's, so subscriptions can outlive
     * onDestroyView.
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }



    public void showLoading() {
        createLoadingDialog();
        // Skips show when the popup is already visible.
        if (!loadingDialog.isShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void createLoadingDialog() {
        if (loadingDialog == null) {
            // Built on the host activity; unlike the activity's second popup, the back key can
            // still close it.
            loadingDialog = new XPopup.Builder(mContext)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CustomLoadingDialog(mContext));
        }
    }

    public void showToast(String content) {
        ToastUtils.show(content);
    }
}
