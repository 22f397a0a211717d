/*
 * Shows a centred loading popup from the view_custom_loading layout, capped at 140 by 110 dp, with
 * no animator and a zero animation duration.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;

import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.util.UnitUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * description: 加载框
 */
public class CustomLoadingDialog extends CenterPopupView {

    public CustomLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_custom_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected int getMaxWidth() {
        // Converts the dp value with the application context, so the size cap does not depend on
        // the context the popup was built with.
        return UnitUtils.dp2px(HmmyApp.getApp(),140);
    }

    @Override
    protected int getMaxHeight() {
        return UnitUtils.dp2px(HmmyApp.getApp(),110);
    }

    @Override
    public int getAnimationDuration() {
        return 0;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {  return  null;}
}
