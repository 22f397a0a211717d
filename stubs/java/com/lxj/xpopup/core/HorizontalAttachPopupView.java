// Stand-in for XPopup's HorizontalAttachPopupView: content beside the builder's atView, on its left where it fits, else on its right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void place(LayoutParams lp, int atX, int atY, View atView) {
        int width = popupContainer.getWidth();
        int left = atX - width + popupInfo.offsetX;
        lp.leftMargin = left >= 0 ? left : atX + atView.getWidth() - popupInfo.offsetX;
        lp.topMargin = atY + (atView.getHeight() - popupContainer.getHeight()) / 2;
    }
}
