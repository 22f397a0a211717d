/*
 * Shows an anchored popup from popup_supply_and_purchase with two choices that map to onSupply and
 * onPurchase on an optional listener. Click handlers are bound each time the popup is shown. Each
 * tap calls the listener first and then dismisses. It uses a custom rounded background, a zero
 * animation duration and no animator.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;

public class TypeAttachPop extends AttachPopupView {

    public interface onItemClickListener {
        void onSupply();

        void onPurchase();
    }

    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public TypeAttachPop(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The views are looked up in onShow rather than once at creation. Showing the popup again
        // replaces the previous handlers instead of stacking them.
        TextView tv_supply = findViewById(R.id.tv_supply);
        TextView tv_purchase = findViewById(R.id.tv_purchase);
        tv_supply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the share sheet, the callback runs before dismiss. With a null listener
                // the tap just closes the popup.
                if (listener != null) {
                    listener.onSupply();
                }
                dismiss();
            }
        });
        tv_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPurchase();
                }
                dismiss();
            }
        });
    }

    @Override
    protected Drawable getPopupBackground() {
        // Replaces the library's default popup background with the corner_dp5_f2f2f2 drawable.
        return getResources().getDrawable(R.drawable.corner_dp5_f2f2f2);

    }

    @Override
    public int getAnimationDuration() {
        // Together with the null animator below, this makes the popup appear and disappear without
        // animation.
        return 0;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_supply_and_purchase;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }
}
