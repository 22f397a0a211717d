// Stand-in for FlycoDialog's BottomBaseDialog (not served): a BaseDialog at the bottom of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    /** animateView is not animated here. */
    public BottomBaseDialog(Context context, View animateView) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
