// Stand-in for FlycoDialog's BasePopup: a dialog whose view comes from onCreatePopupView(), opened under anchorView and moved by offset (pixels).
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    private View anchorView;
    private float offsetX;
    private float offsetY;

    public BasePopup(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        this.anchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T offset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return (T) this;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP | Gravity.START;
    }

    /** The window's top-left corner goes to the anchor's bottom-left corner on screen, plus the offset. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null && anchorView != null) {
            int[] at = new int[2];
            anchorView.getLocationOnScreen(at);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = at[0] + (int) offsetX;
            lp.y = at[1] + anchorView.getHeight() + (int) offsetY;
            lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            window.setAttributes(lp);
        }
    }
}
