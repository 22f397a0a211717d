// Stand-in for XPopup's AttachPopupView (not served): content opened just under the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected LayoutParams getContainerParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    void afterShow() {
        if (getPopupBackground() != null) {
            popupContainer.setBackground(getPopupBackground());
        }
        final View atView = popupInfo.atView;
        if (atView == null) {
            return;
        }
        // Positions are read once this full-screen view is laid out in its window.
        post(() -> {
            int[] at = new int[2];
            int[] self = new int[2];
            atView.getLocationOnScreen(at);
            getLocationOnScreen(self);
            LayoutParams lp = (LayoutParams) popupContainer.getLayoutParams();
            place(lp, at[0] - self[0], at[1] - self[1], atView);
            popupContainer.setLayoutParams(lp);
        });
    }

    /** Sets the content's margins from atView's place (atX, atY) within this popup. */
    void place(LayoutParams lp, int atX, int atY, View atView) {
        lp.leftMargin = atX + popupInfo.offsetX;
        lp.topMargin = atY + atView.getHeight();
    }
}
