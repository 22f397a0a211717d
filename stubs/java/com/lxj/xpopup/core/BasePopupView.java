// Stand-in for XPopup's BasePopupView (not served): a popup shown in its own full-screen Dialog; the content comes from getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    /** Holds the popup's own layout, kept within getMaxWidth() and getMaxHeight(). */
    protected final FrameLayout popupContainer = new FrameLayout(getContext()) {
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, getMaxWidth()), clamp(heightMeasureSpec, getMaxHeight()));
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    private static int clamp(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        int size = MeasureSpec.getSize(spec);
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return spec;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the full-screen popup; centred by default. */
    protected LayoutParams getContainerParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Milliseconds between showing the popup and onShow(). */
    public int getAnimationDuration() {
        // This stub returns zero, so show() runs onShow() and the callback's onShow() straight
        // away, whereas XPopup's default animation duration is not zero.
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        // This stub has no animation unless a subclass supplies one, whereas XPopup picks a
        // default animator for each kind of popup.
        return null;
    }

    /** Runs once, after the content is inflated and before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    void afterShow() {
    }

    public BasePopupView show() {
        Context context = getContext();
        if (isShow() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return this;
        }
        final XPopupCallback callback = popupInfo.xPopupCallback;
        if (dialog == null) {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed())
                        && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            });
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), popupContainer, true);
            }
            addView(popupContainer, getContainerParams());
            onCreate();
            if (callback != null) {
                callback.onCreated();
            }
        }
        if (getBackground() == null) {
            setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        }
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (popupInfo.autoOpenSoftInput) {
            final EditText input = firstEditText(popupContainer);
            if (input != null) {
                input.requestFocus();
                input.post(() -> ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT));
            }
        }
        afterShow();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateShow();
        }
        Runnable shown = () -> {
            onShow();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onShow();
            }
        };
        if (getAnimationDuration() > 0) {
            postDelayed(shown, getAnimationDuration());
        } else {
            shown.run();
        }
        return this;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateDismiss();
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window went away with its activity
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** A tap outside the content dismisses the popup when dismissOnTouchOutside is on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            popupContainer.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY()) && popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }
}
